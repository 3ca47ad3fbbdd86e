package entries

import app.notification.InAppNotification

/**
 * One in-app notification in the manager's list; a dismissed one stays listed, hidden, until the
 * list is cleared.
 */
data class NotificationEntry(
    val notif: InAppNotification,
    val visible: Boolean,
)
