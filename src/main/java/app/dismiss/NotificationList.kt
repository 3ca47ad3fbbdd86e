/*
 * Collects the manager's notification entries in a lifecycle-aware way and draws one
 * InAppNotificationView per entry. Each view is keyed by notification id, so it keeps its own
 * state as entries are added or removed. A tap and a swipe dismissal both ask the manager to
 * dismiss that id, and a tap also passes the original notification on.
 */
package app.dismiss

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.notification.InAppNotification
import garnevel.manager.InAppNotificationManager
import model.NotificationItem

@Composable
fun NotificationList(
    inAppNotifications: InAppNotificationManager,
    onNotificationClicked: (InAppNotification) -> Unit,
) {
    val notifications by inAppNotifications.getNotifications().collectAsStateWithLifecycle()
    notifications.forEachIndexed { _, entry ->
        val notif = entry.notif
        key(notif.id) {
        // Rebuilt only when the id changes, so later title or text changes under the same id are
        // not shown.
        val notifItem = remember(notif.id) {
            NotificationItem(notif.id, notif.title, notif.text)
        }
        InAppNotificationView(
            notif = notifItem,
            visible = entry.visible,
            onClick = {
                inAppNotifications.dismiss(notif.id)
                onNotificationClicked(notif)
            },
            onDismissed = {
                inAppNotifications.dismiss(notif.id)
            }
        )
        }
    }
}
