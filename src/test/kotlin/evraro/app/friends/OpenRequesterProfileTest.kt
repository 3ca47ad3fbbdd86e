package evraro.app.friends

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * A row opens its profile: Dora, who asked Alice to be friends, from her row on the Requests tab;
 * then Bob, Alice's friend, from his row on the Friends tab.
 */
class OpenRequesterProfileTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.createUser(DORA, "dora", "Dora Lane").birthdate = "2000-05-04T00:00:00Z"
        StubServer.sendFriendRequest(DORA, ME)
        StubServer.befriend(ME, BOB)
    }

    @Test
    fun opensProfile() {
        openFriendsScreen()
        awaitScreen { lines -> "text: dora" in lines && "text: Accept" in lines }
        compose.onNode(hasClickAction() and hasText("dora")).performClick()
        awaitScreen { lines -> "text: dora invited you as a friend" in lines }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        awaitScreen { lines -> "clickable: Friends" in lines }
        compose.onNodeWithText("Friends").performClick()
        awaitScreen { lines -> "text: bob" in lines && "text: Delete" in lines }
        compose.onNode(hasClickAction() and hasText("bob")).performClick()
        awaitScreen { lines -> "text: Friends since today" in lines }
    }
}

private const val DORA = "+33633333333"
