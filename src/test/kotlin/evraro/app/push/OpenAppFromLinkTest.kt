/*
 * Delivers view links to the already running activity through onNewIntent and reads the screen
 * after each. A link off by one letter leaves the timeline shown, and the exact link opens the
 * birthday visibility setting.
 */
package evraro.app.push

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import evraro.app.AppTest
import evraro.stubserver.StubServer
import org.junit.Assert.assertTrue
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test

/** A link handed to the running app opens its screen; a link the app does not know changes nothing. */
class OpenAppFromLinkTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(PHONE, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        signIn(PHONE)
    }

    @Test
    fun birthdayVisibilityLinkOpensItsSetting() {
        awaitScreen { lines -> lines.any { TIMELINE in it } }
        // One letter short of the link below, so the app should treat it as a link it does not
        // know.
        open("evraro://edit-birthday-visibilty")
        assertTrue(screen().any { TIMELINE in it })
        open("evraro://edit-birthday-visibility")
        awaitScreen { lines -> lines.any { "Who can see your birthday?" in it } }
    }

    private fun open(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Calls onNewIntent on the activity already shown instead of starting a new one, and runs
        // the instrumentation call on the UI thread.
        compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, intent) }
        compose.waitForIdle()
    }
}

private const val PHONE = "+33612345678"
private const val TIMELINE = "My Friends"
