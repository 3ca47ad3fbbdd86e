package app.notification.late

import app.jalvitix.FriendRepository
import app.injection2.DispatcherProvider
import app.sync3.SyncSource
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared inputs for the job that sends a tracking event for a late friend.
 */
internal class LateNotificationManagerDependencies(
  val scope: CoroutineScope,
  val userRepository: DispatcherProvider,
  val notificationSender: SyncSource,
  val userProvider: FriendRepository
) {
  /**
   * Extras of an intent opened from the late notification carry the event flag and the first
   * late friend's username; those start the job. Any other extras are ignored.
   */
  fun launchOnLateNotification(extras: Bundle) {
    if (!extras.getBoolean("late_notification_event")) return
    val username = extras.getString("late_notification_username") ?: return
    scope.launch(userRepository.io) {
      NewLateNotificationJob(this@LateNotificationManagerDependencies, username).run()
    }
  }
}
