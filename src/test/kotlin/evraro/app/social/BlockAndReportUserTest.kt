package evraro.app.social

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import evraro.app.AppTest
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A reason that allows blocking (repeated friend requests) offers to block and report: choosing it blocks the friend on the server as the report is sent. */
class BlockAndReportUserTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob Stone").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.triggerMoment()
        StubServer.post(FRIEND, caption = "Sunset at the lake")
        signIn(ME)
    }

    @Test
    fun blocksAndReportsFriend() {
        awaitScreen(20_000) { lines -> "text: bob" in lines }
        compose.onNode(hasClickAction() and hasText("bob")).performClick()
        awaitScreen { lines -> lines.any { "Bob Stone" in it } }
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
        assertEquals(FRIEND, StubServer.reports().single()["userId"]?.toString()?.trim('"'))
        assertTrue(StubServer.locked { isBlocked(ME, FRIEND) })
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "33611111111" // no '+': the profile link is URL-encoded, and decoded twice on its way in
