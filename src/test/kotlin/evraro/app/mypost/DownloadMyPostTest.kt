package evraro.app.mypost

import android.Manifest
import android.provider.MediaStore
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import evraro.app.nextDownload
import evraro.app.post.FriendPostAppTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "Download" in my post's menu draws my post into one picture, saves it into the phone's Downloads and says so. */
class DownloadMyPostTest : FriendPostAppTest() {
    companion object {
        // As in DownloadRecapTest: without Robolectric's fake media provider, the shadow resolver keeps what is written.
        @JvmStatic @BeforeClass fun withoutFakeMediaProvider() { System.setProperty("robolectric.installFakeMediaProvider", "false") }
        @JvmStatic @AfterClass fun restoreFakeMediaProvider() { System.clearProperty("robolectric.installFakeMediaProvider") }
    }

    override fun beforeStart() {
        super.beforeStart()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @Test
    fun savesMyPostToDownloads() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } }
        compose.onNodeWithTag("MyPostView").performTouchInput { click() }
        awaitScreen { lines -> "text: My EvraRo" in lines }
        // The top bar: back, title, share, then the menu's more button, the last one.
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        awaitScreen { lines -> "text: Download" in lines }
        val saved = nextDownload()
        compose.onNodeWithText("Download").performClick()
        awaitScreen { lines -> "text: Saved" in lines }
        val insert = shadowOf(RuntimeEnvironment.getApplication().contentResolver).insertStatements.single { it.uri == MediaStore.Downloads.EXTERNAL_CONTENT_URI }
        assertEquals("image/jpeg", insert.contentValues.getAsString(MediaStore.Downloads.MIME_TYPE))
        assertTrue(insert.contentValues.getAsString(MediaStore.Downloads.DISPLAY_NAME).startsWith("post-"))
        assertTrue(saved.size() > 0)
    }
}
