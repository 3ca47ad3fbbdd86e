/*
 * Waits for the timeline, then delivers a "memories-video-ready" push for the current UTC year
 * straight to the messaging service. The test taps the in-app notice this produces and expects the
 * memories video tab with this year's recap.
 */
package evraro.app.memories

import android.os.Bundle
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.google.firebase.messaging.RemoteMessage
import evraro.app.push.EvraRoMessagingService
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.concurrent.thread

/** The "recap ready" notification, shown in the app, opens the memories video tab with this year's recap. */
class MemoriesVideoTabTest : MemoriesAppTest() {
    @Test
    fun recapNotificationOpensVideoTab() {
        awaitScreen { lines -> "clickable: A" in lines }
        // The UTC year, the same one the recap texts below are matched against.
        val year = LocalDate.now(ZoneOffset.UTC).year
        val service = org.robolectric.Robolectric.setupService(EvraRoMessagingService::class.java)
        val data = Bundle().apply { putString("type", "memories-video-ready"); putString("year", "$year") }
        // The message is delivered on its own thread; the wait below lets that thread finish
        // before the screen is checked.
        val worker = thread { service.onMessageReceived(RemoteMessage(data)) }
        compose.waitUntil(PATIENCE_MS) { !worker.isAlive }
        awaitScreen { lines -> "text: Your $year recap is ready!" in lines }
        compose.onNode(hasText("Your $year recap is ready!")).performClick()
        awaitScreen { lines -> "text: Memories" in lines && "clickable: Make my $year recap" in lines }
    }
}
