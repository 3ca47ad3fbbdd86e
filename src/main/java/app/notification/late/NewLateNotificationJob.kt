/*
 * Maps the username from a tapped late notification to a friend in the first emitted friends
 * state, then sends a NotificationLate tracking event with that friend's uid. If no state is
 * emitted or no friend matches, nothing is sent.
 */
package app.notification.late

import app.tracking.TrackingEvent
import app.tracking.TrackingEventType
import kotlinx.coroutines.flow.firstOrNull

internal class NewLateNotificationJob(
    private val manager: LateNotificationManagerDependencies,
    private val username: String) {
  suspend fun run() {
    val relationships = manager.userProvider.getFriendsState().firstOrNull()
    val basicUser = relationships?.users?.firstOrNull { user -> user.userName == username }
    if (basicUser == null) {
         return
    }
    manager.notificationSender.handle(TrackingEvent(TrackingEventType.NotificationLate, basicUser.uid))
  }
}
