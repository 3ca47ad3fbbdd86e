/*
 * Suspends for the manager's three-second auto-dismiss delay, then hides the notification with the
 * stored id.
 */
package garnevel.manager

import kotlinx.coroutines.delay

class AutoDismissJob(
    private val manager: InAppNotificationManagerImpl,
    private val notifId: String
) {
    suspend fun run() {
        delay(InAppNotificationManagerImpl.autoDismissDelay)
        manager.markDismissed(id = notifId)
    }
}
