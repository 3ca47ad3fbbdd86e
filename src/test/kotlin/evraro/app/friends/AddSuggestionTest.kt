package evraro.app.friends

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * Carol is a friend of Alice's friend Bob: the friends screen, opened from the timeline on its
 * Suggestions tab, offers her, and Add sends her Alice's friend request.
 */
class AddSuggestionTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.createUser(CAROL, "carol", "Carol").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, BOB)
        StubServer.befriend(BOB, CAROL)
    }

    @Test
    fun addsSuggestedUser() {
        openFriendsScreen()
        awaitScreen { lines -> "text: carol" in lines && "text: Add" in lines }
        compose.onNodeWithText("Add").performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.hasFriendRequest(ME, CAROL) }
    }
}

private const val CAROL = "+33622222222"
