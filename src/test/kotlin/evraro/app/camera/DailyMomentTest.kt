package evraro.app.camera

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.test.platform.app.InstrumentationRegistry
import app.widget.EvaporateTextView
import evraro.app.AppTest
import evraro.stubserver.DEFAULT_REGION
import evraro.stubserver.StubServer
import java.time.Instant
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * At start the app's moment polling reads yesterday's moment from the server (over, so no countdown);
 * then the server opens today's moment and Alice opens the app from its notification (type EvraRo):
 * the app stores the newer moment and the timeline counts down to its end.
 */
class DailyMomentTest : AppTest() {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.locked { openMoment(DEFAULT_REGION, Instant.now().minusSeconds(86_400)) }
        signIn(ME)
    }

    @Test
    fun momentNotificationStartsTheCountdown() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        assertNull(countdown())
        val moment = StubServer.triggerMoment()
        // The notification's tap opens MainActivity with the push's data as extras.
        val intent = Intent().putExtra("type", "EvraRo").putExtra("notificationID", moment.id).putExtra("region", moment.region)
            .putExtra("creationDate", moment.start.toEpochMilli().toString()).putExtra("expirationDate", moment.end.toEpochMilli().toString())
        compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, intent) }
        compose.waitUntil(PATIENCE_MS) { countdown()?.matches(Regex("0[12]:\\d\\d")) == true }
    }

    /** The top bar's countdown: a text view inside the composition, out of its semantics. */
    private fun countdown(): String? = compose.runOnUiThread {
        fun find(view: View): EvaporateTextView? = view as? EvaporateTextView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::find)
        find(compose.activity.window.decorView)?.text?.toString()
    }
}

private const val ME = "+33612345678"
