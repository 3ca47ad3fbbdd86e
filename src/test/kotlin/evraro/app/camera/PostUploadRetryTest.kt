package evraro.app.camera

import evraro.stubserver.StubServer
import org.junit.Test

/**
 * The server refuses Alice's post once: the timeline shows that its upload failed, and the upload
 * worker's retry (after its back-off) then puts the post on the server.
 */
class PostUploadRetryTest : CameraAppTest() {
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
}
