package evraro.app.social

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test

/** From a friend's profile menu, a signed-in user reports the friend for impersonation; the report reaches the server. */
class ReportUserTest : FriendAppTest() {
    @Test
    fun reportsFriend() {
        openFriendsProfile()
        // The top bar's menu, its last unlabelled button.
        compose.onAllNodes(hasClickAction()).run { get(fetchSemanticsNodes().size - 1) }.performClick()
        awaitScreen { lines -> "text: Report bob" in lines }
        compose.onNodeWithText("Report bob").performClick()
        compose.onNodeWithText("Impersonation").performClick()
        awaitScreen { lines -> lines.any { "Add details" in it } }
        compose.onNode(hasSetTextAction()).performTextInput("Not the real Bob")
        compose.onNodeWithText("Send").performClick()
        awaitScreen { lines -> lines.any { "We received your report" in it } }
        val report = StubServer.reports().single()
        assertEquals(friendId, report["userId"]?.toString()?.trim('"'))
    }
}
