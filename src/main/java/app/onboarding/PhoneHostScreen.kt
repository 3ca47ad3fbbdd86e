/*
 * Reads the notifications state from the Koin-provided repository. When a value is present it
 * shows it in SpotifyLoggerByCustomTab, which dismisses by id.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import notifications.NotificationRepository
import app.spotify.ui.SpotifyLoggerByCustomTab
import org.koin.androidx.compose.get

@Composable
fun PhoneHostScreen() {
    val notificationRepository: NotificationRepository = get()
    // If the collected value is null, nothing is composed.
    notificationRepository.getNotifications().collectAsState().value?.let {
        SpotifyLoggerByCustomTab(it, { notification -> notificationRepository.dismiss(notification.id) })
    }
}
