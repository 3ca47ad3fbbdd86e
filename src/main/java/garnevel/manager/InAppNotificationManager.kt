/*
 * Declares how notifications are observed as a state flow of entries, and how they are shown or
 * dismissed by id.
 */
package garnevel.manager

import app.notification.InAppNotification
import entries.NotificationEntry
import kotlinx.coroutines.flow.StateFlow

interface InAppNotificationManager {
    fun getNotifications(): StateFlow<List<NotificationEntry>>

    fun show(notif: InAppNotification)

    fun dismiss(id: String)
}
