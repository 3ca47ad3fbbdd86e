package evraro.app.friends

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * Alice opens the friends screen from the timeline's friends button, goes to the Friends tab and
 * deletes Bob, confirming the dialog; the server then no longer has them as friends.
 */
class RemoveFriendTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.befriend(ME, BOB)
    }

    @Test
    fun deletesFriend() {
        openFriendsScreen()
        awaitScreen { lines -> "clickable: Friends" in lines }
        compose.onNodeWithText("Friends").performClick()
        awaitScreen { lines -> "text: bob" in lines && "text: Delete" in lines }
        compose.onNodeWithText("Delete").performClick()
        awaitScreen { lines -> "text: Remove bob?" in lines }
        compose.onNodeWithText("Confirm").performClick()
        compose.waitUntil(PATIENCE_MS) { !StubServer.areFriends(ME, BOB) }
    }
}

