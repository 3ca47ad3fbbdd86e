package evraro.app.mypost

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import evraro.app.AppTest
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * A signed-in user who posted taps "Add a caption…" under her post on the timeline, writes a caption
 * and sends it with the keyboard's Done: the server's post has the caption.
 */
@Config(qualifiers = "w400dp-h2000dp")
class EditCaptionTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.triggerMoment()
        StubServer.post(ME)
        signIn(ME)
    }

    @Test
    fun sendsCaption() {
        awaitScreen(20_000) { lines -> lines.any { "Add a caption" in it } }
        compose.onNodeWithText("Add a caption…").performClick()
        awaitScreen(20_000) { lines -> compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(CAPTION)
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitUntil(10_000) { StubServer.locked { posts.any { it.userId == ME && it.caption == CAPTION } } }
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
private const val CAPTION = "Sunset at the lake"
