package evraro.app.discovery

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import evraro.app.AppTest
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test

/**
 * The fof link, handed to the running app, opens the timeline on its friends-of-friends page (the
 * Discovery tab shows it without the feature flag that picks it by default).
 */
class FofLinkTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FOF, "carol", "Carol").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.befriend(FRIEND, FOF)
        StubServer.triggerMoment()
        StubServer.post(ME, caption = "Mine")
        StubServer.post(FOF, caption = CAPTION, visibility = listOf("friends", "friends-of-friends"))
        signIn(ME)
    }

    @Test
    fun opensFofPage() {
        awaitScreen(20_000) { lines -> lines.any { "My Friends" in it } }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("evraro://fof"))
        compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, intent) }
        awaitScreen(20_000) { lines -> "text: carol" in lines && lines.any { CAPTION in it } }
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
private const val FOF = "+33622222222"
private const val CAPTION = "Hike in the hills"
