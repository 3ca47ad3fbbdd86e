package evraro.app.social

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A reason that allows blocking (repeated friend requests) offers to block and report: choosing it blocks the friend on the server as the report is sent, and back on the profile Unblock replaces the friendship. */
class BlockAndReportUserTest : FriendAppTest() {
    @Test
    fun blocksAndReportsFriend() {
        openFriendsProfile()
        // The top bar's menu, its last unlabelled button.
        compose.onAllNodes(hasClickAction()).run { get(fetchSemanticsNodes().size - 1) }.performClick()
        awaitScreen { lines -> "text: Report bob" in lines }
        compose.onNodeWithText("Report bob").performClick()
        compose.onNodeWithText("Repeated friend requests").performClick()
        awaitScreen { lines -> "text: Block and report bob" in lines }
        compose.onNodeWithText("Block and report bob").performClick()
        awaitScreen { lines -> lines.any { "Add details" in it } }
        compose.onNode(hasSetTextAction()).performTextInput("Not the real Bob")
        compose.onNodeWithText("Send").performClick()
        awaitScreen { lines -> "text: bob is blocked and reported" in lines }
        compose.onNodeWithText("OK").performClick()
        awaitScreen { lines -> "text: Unblock" in lines && "text: Friends since today" !in lines }
        assertEquals(friendId, StubServer.reports().single()["userId"]?.toString()?.trim('"'))
        assertTrue(StubServer.locked { isBlocked(myId, friendId) })
    }
}
