package evraro.app.mypost

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import evraro.app.AppTest
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Leaving the caption screen with an edited caption asks first; discarding closes it and sends nothing.
 */
@Config(qualifiers = "w400dp-h2000dp")
class DiscardCaptionTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.triggerMoment()
        StubServer.post(ME)
        signIn(ME)
    }

    @Test
    fun asksBeforeDiscarding() {
        awaitScreen(20_000) { lines -> lines.any { "Add a caption" in it } }
        compose.onNodeWithText("Add a caption…").performClick()
        awaitScreen(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("Draft")
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        awaitScreen { lines -> "text: Discard changes?" in lines }
        compose.onNodeWithText("Discard").performClick()
        awaitScreen { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        assertNull(StubServer.locked { posts.first { it.userId == ME }.caption })
    }
}

private const val ME = "+33612345678"
