package evraro.app.links

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import evraro.app.AppTest
import evraro.app.MainActivity
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher

/** Alice, signed in, on her timeline; Bob is another user. [open] hands a link to the running app. */
abstract class LinkAppTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(BOB, "bob", "Bob Stone").birthdate = "2000-05-04T00:00:00Z"
        signIn(ME)
    }

    fun open(link: String) {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, intent) }
    }

    /** Closes the app, then starts MainActivity with [link] in a new task, as a notification does, until the screen shows [matching]. */
    fun openClosed(link: String, matching: (List<String>) -> Boolean) {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), compose.activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        compose.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        ActivityScenario.launch<MainActivity>(intent).use { awaitScreen(matching = matching) }
    }
}

private const val ME = "+33612345678"
private const val BOB = "+33611111111"
