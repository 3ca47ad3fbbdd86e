package evraro.app.camera

import android.Manifest
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import evraro.app.social.FriendAppTest
import evraro.stubserver.StubServer
import java.net.URL
import kotlin.concurrent.thread
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * While a moment is on, Alice opens the camera from the timeline's blurred feed (the plain stand-in
 * camera, as no CameraX device exists), takes the pair (back, then front) and sends it: the timeline
 * then holds her post, and its upload worker sends the pair to the server, where it joins Bob's friends feed, and the caption she then gives it reaches the server's post. A phone-sized screen: on Robolectric's default 320x470 SEND lies below it.
 */
@Config(qualifiers = "w411dp-h891dp")
class PostPhotoTest : FriendAppTest() {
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

    /**
     * The server refuses her post once: the timeline shows that its upload failed, and the upload
     * worker's retry (after its back-off) then puts the post on the server.
     */
    @Test
    fun retriesAFailedUpload() {
        StubServer.refusePostUploads(1)
        takeAndSendThePair()
        awaitFrames(PATIENCE_MS) {
            if (StubServer.locked { refusedPostUploads > 0 }) startQueuedUpload()
            "text: Upload failed. Tap to retry." in screen()
        }
        awaitFrames(PATIENCE_MS) {
            startQueuedUpload()
            StubServer.locked { posts.any { it.userId == myId } }
        }
    }

    private fun takeAndSendThePair() {
        awaitScreen { lines -> lines.any { "Your friends posted" in it } }
        // Alice allowed the camera earlier.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
        compose.onNodeWithText("Post to view").performClick()
        awaitScreen { lines -> "text: 1.0x" in lines && lines.count { it == "clickable: (no label)" } == 3 }
        compose.onAllNodes(hasClickAction())[1].performClick() // the shutter
        awaitFrames(PATIENCE_MS) { screen().filter { it.startsWith("text:") } == listOf("text: 1.0x", "text: SEND") }
        compose.onNodeWithText("SEND").performClick()
        awaitScreen { lines -> lines.any { "Add a caption" in it } }
    }

    /**
     * Robolectric's JobScheduler runs no job: the test starts the queued upload (PostUploadScheduler's
     * unique work) as WorkManager does when its job is due.
     */
    private fun startQueuedUpload() {
        val work = WorkManagerImpl.getInstance(compose.activity)
        thread { work.workDatabase.workSpecDao().getUnfinishedWorkWithName(UPLOAD_WORK).forEach { work.processor.startWork(StartStopToken(WorkGenerationalId(it, 0))) } }.join()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
private const val UPLOAD_WORK = "UPDATE_POST_WORKER_TAG"
private const val CAPTION = "Just taken"
