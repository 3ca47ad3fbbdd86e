package evraro.app.push

import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import evraro.app.AppTest
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Opening the app from a friend's late-post notification sends a tracking event, which the app's
 * analytics batch delivers to analytics/events; a name that is no friend's sends none.
 */
class LateNotificationTrackingTest : AppTest() {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(BOB, "bob", "Bob")
        StubServer.befriend(ME, BOB)
        signIn(ME)
    }

    @Test
    fun lateNotificationTapReachesTheServer() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        tap("bobby")
        tap("bob")
        compose.waitUntil(30_000) { StubServer.analyticsEvents().isNotEmpty() }
        assertEquals(listOf(BOB), StubServer.analyticsEvents().map { it["toUserId"].toString().trim('"') })
    }

    private fun tap(username: String) {
        val intent = Intent().putExtra("late_notification_event", true).putExtra("late_notification_username", username)
        compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, intent) }
    }
}

private const val ME = "+33612345678"
private const val BOB = "+33687654321"
