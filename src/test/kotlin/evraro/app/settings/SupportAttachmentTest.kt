package evraro.app.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import java.io.File
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import zendesk.support.Support

/** A user attaches a file to their feedback: the system picker's file is copied, uploaded to the support desk, and the request names it. */
class SupportAttachmentTest : FeedbackFormAppTest() {
    @Test
    fun sendsFeedbackWithAFile() {
        openFeedbackForm()
        awaitScreen { lines -> lines.any { "Attach files (0/3)" in it } }
        compose.onNode(hasSetTextAction()).performTextInput("Here is my screenshot")
        // The picker's free slots are unlabelled buttons after the top bar's back button; an attached file brings its own (remove).
        val unlabelled = { lines: List<String> -> lines.count { it == "clickable: (no label)" } }
        val slots = unlabelled(screen())
        compose.onAllNodes(hasClickAction())[1].performClick()
        val picked = File(compose.activity.filesDir, "screenshot.txt").apply { writeText("a screenshot") }
        val shadow = shadowOf(compose.activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // While the file is copied its slot shows a loader; then the file item with its remove button.
        awaitScreen { lines -> lines.any { "Attach files (1/3)" in it } && unlabelled(lines) == slots }
        send()
        compose.waitUntil(PATIENCE_MS) {
            Support.INSTANCE.provider().requestProvider().requests().any { it.attachments?.size == 1 }
        }
    }
}
