package app.notification.load

import app.jalvitix.FriendRepository
import app.injection2.DispatcherProvider

/**
 * Holds a FriendRepository and a DispatcherProvider. Singleton has no members.
 */
class NotificationModule(
    val preferences: FriendRepository,
    val clock: DispatcherProvider,
) {
    object Singleton

}
