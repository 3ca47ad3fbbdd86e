package evraro.app.camera

import android.Manifest
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import evraro.app.social.FriendAppTest
import kotlin.concurrent.thread
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Alice, whose friend Bob posted, on a phone-sized screen: on Robolectric's default 320x470 SEND lies below it. */
@Config(qualifiers = "w411dp-h891dp")
abstract class CameraAppTest : FriendAppTest() {
    /** Opens the camera from the blurred feed and takes the pair (back, then front): the send screen shows it with its option badges. */
    fun takeThePair(vararg permissions: String = arrayOf(Manifest.permission.CAMERA)) {
        awaitScreen { lines -> lines.any { "Your friends posted" in it } }
        // Alice allowed the camera (and what else is given) earlier.
        shadowOf(compose.activity.application).grantPermissions(*permissions)
        compose.onNodeWithText("Post to view").performClick()
        awaitScreen { lines -> "text: 1.0x" in lines && lines.count { it == "clickable: (no label)" } == 3 }
        compose.onAllNodes(hasClickAction())[1].performClick() // the shutter
        awaitFrames(PATIENCE_MS) { screen().filter { it.startsWith("text:") } == listOf("text: 1.0x", "text: My friends", "text: Location off", "text: SEND") }
    }

    /** Takes the pair and sends it. */
    fun takeAndSendThePair() {
        takeThePair()
        compose.onNodeWithText("SEND").performClick()
        awaitScreen { lines -> lines.any { "Add a caption" in it } }
    }

    /**
     * Robolectric's JobScheduler runs no job: the test starts the queued upload (PostUploadScheduler's
     * unique work) as WorkManager does when its job is due.
     */
    fun startQueuedUpload() {
        val work = WorkManagerImpl.getInstance(compose.activity)
        thread { work.workDatabase.workSpecDao().getUnfinishedWorkWithName(UPLOAD_WORK).forEach { work.processor.startWork(StartStopToken(WorkGenerationalId(it, 0))) } }.join()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
private const val UPLOAD_WORK = "UPDATE_POST_WORKER_TAG"
