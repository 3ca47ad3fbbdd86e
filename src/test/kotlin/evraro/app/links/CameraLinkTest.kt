package evraro.app.links

import android.Manifest
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The first notification's camera link, handed to the running app, opens the camera (the plain stand-in camera). */
class CameraLinkTest : LinkAppTest() {
    @Test
    fun cameraLinkOpensTheCamera() {
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
        open("evraro://camera?openFromFirstNotif=true")
        awaitScreen { lines -> "text: 1.0x" in lines && lines.none { "My Friends" in it } }
    }
}
