package evraro.app.camera

import android.Manifest
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * While a moment is on, Alice opens the camera from the timeline's blurred feed: the camera opens
 * (the plain stand-in camera, as no CameraX device exists) with its zoom label and its action row
 * (flash, shutter, switch camera), not the camera-permission dialog.
 */
class OpenCameraTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.triggerMoment()
        StubServer.post(FRIEND, caption = CAPTION)
        signIn(ME)
    }

    @Test
    fun opensTheCamera() {
        awaitScreen(20_000) { lines -> lines.any { BLURRED in it } }
        // Alice allowed the camera earlier.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
        compose.onNodeWithText("Post to view").performClick()
        awaitScreen(20_000) { lines -> "text: 1.0x" in lines && lines.count { it == "clickable: (no label)" } == 3 }
        awaitScreen { lines -> lines.none { "Camera access needed" in it } }
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
private const val CAPTION = "Sunset at the lake"
private const val BLURRED = "Your friends posted"
