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
        suggestCarol()
    }

    @Test
    fun addsSuggestedUser() {
        openFriendsScreen()
        awaitScreen { lines -> "text: carol" in lines && "text: Add" in lines }
        compose.onNodeWithText("Add").performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.hasFriendRequest(ME, CAROL) }
    }
}
