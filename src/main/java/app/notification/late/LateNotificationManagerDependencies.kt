package app.notification.late

import app.jalvitix.FriendRepository
import app.injection2.DispatcherProvider
import app.sync3.SyncSource
import kotlinx.coroutines.CoroutineScope

/**
 * Shared inputs for the job that sends a tracking event for a late friend.
 */
internal class LateNotificationManagerDependencies(
  val scope: CoroutineScope,
  val userRepository: DispatcherProvider,
  val notificationSender: SyncSource,
  val userProvider: FriendRepository
)
