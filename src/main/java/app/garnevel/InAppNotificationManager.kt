/*
 * Feeds push-driven in-app notifications into the UI: the host keeps one manager tied to its
 * coroutine scope, passes each value from the injected push manager's state flow to show(), and
 * renders the list with the click callback.
 */
package app.garnevel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.dismiss.NotificationList
import app.notification.InAppNotification
import app.notification.PushNotificationManager
import garnevel.manager.InAppNotificationManagerImpl
import org.koin.compose.koinInject

@Composable
fun InAppNotificationHost(onNotificationClicked: (InAppNotification) -> Unit) {
    val scope = rememberCoroutineScope()
    val manager = remember { InAppNotificationManagerImpl(scope) }
    val pushNotificationManager = koinInject<PushNotificationManager>()
    // Keyed on the injected push manager, so collection restarts only when a different instance
    // arrives and stops when the host leaves composition.
    LaunchedEffect(pushNotificationManager) {
        pushNotificationManager.inAppState.collect {
            manager.show(it)
        }
    }

    NotificationList(manager, onNotificationClicked)
}
