package evraro.app.friends

import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The friends screen's invite row shows Alice's link; a tap on it shares the link through the system's share sheet. */
class InviteRowTest : FriendsScreenAppTest() {
    @Test
    fun sharesMyLink() {
        openFriendsScreen()
        awaitScreen { lines -> "text: invite.example/alice" in lines }
        compose.onNodeWithText("Invite friends to EvraRo").performClick()
        // The started activities hold the app's own launch before the chooser the tap opens.
        var chooser: Intent? = null
        compose.waitUntil(PATIENCE_MS) {
            chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } ?: chooser
            chooser != null
        }
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Invite friends to EvraRo\nhttps://invite.example/alice", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
