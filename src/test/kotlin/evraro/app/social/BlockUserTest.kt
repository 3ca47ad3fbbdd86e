package evraro.app.social

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Assert.assertTrue
import org.junit.Test

/** Blocking a friend from their profile's menu ends the friendship there too: the profile then offers Unblock. */
class BlockUserTest : FriendAppTest() {
    @Test
    fun blocksFriendFromProfile() {
        openFriendsProfile()
        awaitScreen { lines -> "text: Friends since today" in lines }
        // The top bar's menu, its last unlabelled button.
        compose.onAllNodes(hasClickAction()).run { get(fetchSemanticsNodes().size - 1) }.performClick()
        awaitScreen { lines -> "text: Block bob" in lines }
        compose.onNodeWithText("Block bob").performClick()
        awaitScreen { lines -> "text: Unblock" in lines && "text: Friends since today" !in lines }
        assertTrue(StubServer.locked { isBlocked(myId, friendId) })
    }
}
