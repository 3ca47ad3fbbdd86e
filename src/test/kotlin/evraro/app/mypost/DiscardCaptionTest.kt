/*
 * Opens the caption screen and types a draft. It then sends a system back through the activity's
 * dispatcher on the UI thread and picks Discard at the prompt. Finally it checks that the text
 * field is gone and that the server's post still has no caption.
 */
package evraro.app.mypost

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import evraro.stubserver.StubServer
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Leaving the caption screen with an edited caption asks first; discarding closes it and sends nothing.
 */
class DiscardCaptionTest : CaptionAppTest() {
    @Test
    fun asksBeforeDiscarding() {
        openCaptionScreen()
        compose.onNode(hasSetTextAction()).performTextInput("Draft")
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        awaitScreen { lines -> "text: Discard changes?" in lines }
        compose.onNodeWithText("Discard").performClick()
        // No node with a set-text action left means the caption screen has closed.
        awaitScreen { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        assertNull(StubServer.locked { posts.first { it.userId == myId }.caption })
    }
}

