package evraro.app.camera

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import evraro.stubserver.StubServer
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * While a moment is on, Alice opens the camera from the timeline's blurred feed (the plain stand-in
 * camera, as no CameraX device exists), takes the pair (back, then front) and sends it: the timeline
 * then holds her post, and its upload worker sends the pair to the server, where it joins Bob's friends feed, and the caption she then gives it reaches the server's post.
 */
class PostPhotoTest : CameraAppTest() {
    @Test
    fun postsThePair() {
        takeAndSendThePair()
        awaitFrames(PATIENCE_MS) {
            startQueuedUpload()
            StubServer.locked { posts.any { it.userId == myId } }
        }
        // The post shows the capture time as a time, not as a bare count of milliseconds.
        assertTrue(screen().none { Regex("text: \\d{9,}").matches(it) })
        // The server's friends feed for Bob holds her post.
        val feed = URL(StubServer.baseUrl + "feeds/friends-v1").openConnection()
            .apply { setRequestProperty("Authorization", "Bearer " + StubServer.issueTokens(friendId).first) }.getInputStream().reader().readText()
        assertTrue(StubServer.locked { posts.single { it.userId == myId }.id } in feed)
        // She captions the pair she sent: the server's post has the caption.
        compose.onNodeWithText("Add a caption…").performClick()
        awaitScreen { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(CAPTION)
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { posts.single { it.userId == myId }.caption == CAPTION } }
    }
}
private const val CAPTION = "Just taken"
