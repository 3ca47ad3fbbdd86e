package evraro.app.memories

import android.Manifest
import android.provider.MediaStore
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.nextDownload
import evraro.stubserver.recapVideo
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The made recap's card menu "Download" saves the video into the phone's Downloads (MediaStore) and says so. */
class DownloadRecapTest : RecapVideoAppTest() {
    companion object {
        // Robolectric's fake media provider files a video only under DCIM, Movies or Pictures, where Android
        // takes any file into Downloads: this test runs without it.
        @JvmStatic @BeforeClass fun withoutFakeMediaProvider() { System.setProperty("robolectric.installFakeMediaProvider", "false") }
        @JvmStatic @AfterClass fun restoreFakeMediaProvider() { System.clearProperty("robolectric.installFakeMediaProvider") }
    }

    override fun beforeStart() {
        super.beforeStart()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @Test
    fun savesRecapToDownloads() {
        openRecap()
        val saved = nextDownload()
        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.waitUntil(PATIENCE_MS) { player()?.isPlaying == false }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        compose.onAllNodes(hasClickAction())[0].performClick()
        awaitScreen { lines -> "text: Download" in lines }
        compose.onNodeWithText("Download").performClick()
        awaitScreen { lines -> "text: Saved" in lines }
        val insert = shadowOf(RuntimeEnvironment.getApplication().contentResolver).insertStatements.single { it.uri == MediaStore.Downloads.EXTERNAL_CONTENT_URI }
        assertEquals("Moments $year Video Recap.mp4", insert.contentValues.getAsString(MediaStore.Downloads.DISPLAY_NAME))
        assertArrayEquals(recapVideo(), saved.toByteArray())
    }
}
