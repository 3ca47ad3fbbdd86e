package evraro.app.push

import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Opening the app from a friend's late-post notification sends a tracking event, which the app's
 * analytics batch delivers to analytics/events; a name that is no friend's sends none.
 */
class LateNotificationTrackingTest : PushAppTest() {
    @Test
    fun lateNotificationTapReachesTheServer() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        tap("bobby")
        tap("bob")
        compose.waitUntil(PATIENCE_MS) { StubServer.analyticsEvents().isNotEmpty() }
        assertEquals(listOf(StubServer.idOf(BOB)), StubServer.analyticsEvents().map { it["toUserId"].toString().trim('"') })
    }

    private fun tap(username: String) {
        val intent = Intent().putExtra("late_notification_event", true).putExtra("late_notification_username", username)
        compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, intent) }
    }
}

