package evraro.app.mypost

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import evraro.app.post.FriendPostAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The share button in my post's top bar draws my post into one picture and hands it to the system's share chooser. */
class SharePostTest : FriendPostAppTest() {
    @Test
    fun sharesMyPost() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } }
        compose.onNodeWithTag("MyPostView").performTouchInput { click() }
        awaitScreen { lines -> "text: My EvraRo" in lines }
        // The top bar: back, title, share, then the menu's more button: share is the one before the last.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertNull(app.nextStartedActivity)
        val clickables = compose.onAllNodes(hasClickAction())
        clickables[clickables.fetchSemanticsNodes().size - 2].performClick()
        var chooser: Intent? = null
        compose.waitUntil(PATIENCE_MS) { compose.waitForIdle(); chooser = app.nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/alice"))
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.evraro.ft.provider", uri.authority)
        val bytes = RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertTrue(bytes.isNotEmpty())
    }
}
