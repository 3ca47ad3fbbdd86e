/*
 * Groups the user, moment and friend repositories, the notifier, the analytics repository and the
 * sync repository that OnMomentChangeFlow calls for each incoming moment.
 */
package app.domain.moment

import app.contacts.source.ContactSource
import app.notification.PushNotificationManager
import app.repository.FriendRepository
import app.repository.MomentRepository
import app.sync.SyncRepository

class OnMomentChangeDependencies(
    val config: ContactSource,
    val userRepository: app.data.myuser.MyUserRepository,
    val momentRepository: MomentRepository,
    val reminderRepository: FriendRepository,
    val notifier: PushNotificationManager,
    val analytics: app.data.repository.Repository,
    val syncRepository: SyncRepository,
)
