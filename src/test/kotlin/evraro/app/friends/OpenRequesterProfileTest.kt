package evraro.app.friends

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Test

/** Dora asked Alice to be friends: a tap on her row on the Requests tab opens her profile. */
class OpenRequesterProfileTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.createUser(DORA, "dora", "Dora Lane").birthdate = "2000-05-04T00:00:00Z"
        StubServer.sendFriendRequest(DORA, ME)
    }

    @Test
    fun opensProfile() {
        openFriendsScreen()
        awaitScreen { lines -> "text: dora" in lines && "text: Accept" in lines }
        compose.onNode(hasClickAction() and hasText("dora")).performClick()
        awaitScreen { lines -> "text: dora invited you as a friend" in lines }
    }
}

private const val DORA = "33633333333" // no '+': the profile link is URL-encoded, and decoded twice on its way in
