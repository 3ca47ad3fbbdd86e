package app.notification.late

import app.tracking.TrackingEvent
import app.tracking.TrackingEventType
import com.google.android.gms.internal.firebase_auth_api.q0_2

internal class NewLateNotificationJob(
    private val manager: LateNotificationManagerDependencies,
    private val username: String) {
  suspend fun run() {
    val relationships = q0_2.U(manager.userProvider.friendsFlow())
    // The username must match exactly, and the first matching friend is used.
    val basicUser = relationships?.users?.firstOrNull { user -> user.userName == username }
    // An unknown username or missing friend data ends the job without sending any event.
    if (basicUser == null) {
         return
    }
    manager.notificationSender.handle(TrackingEvent(TrackingEventType.NotificationLate, basicUser.uid))
  }
}
