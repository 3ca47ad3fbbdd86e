package evraro.app.mypost

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * A signed-in user who posted taps "Add a caption…" under her post on the timeline, writes a caption
 * and sends it with the keyboard's Done: the server's post has the caption.
 */
class EditCaptionTest : CaptionAppTest() {
    @Test
    fun sendsCaption() {
        openCaptionScreen()
        compose.onNode(hasSetTextAction()).performTextInput(CAPTION)
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { posts.any { it.userId == myId && it.caption == CAPTION } } }
    }
}

private const val CAPTION = "Lunch by the river"
