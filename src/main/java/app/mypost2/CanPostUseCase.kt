package app.mypost2

import app.data.myuser.MyUserRepository
import app.notification.PushNotificationManager
import kotlinx.coroutines.flow.first

/**
 * Only the first emitted user is read, so later canPost changes never cancel notifications.
 */
class CanPostUseCase(
    private val repository: MyUserRepository,
    private val navigator: PushNotificationManager,
) {

    /**
     * Returns user's posting ability and also cancels push notifications if the user can post
     */
    suspend operator fun invoke(): Boolean = (repository.observeUser().first()?.canPost == true).also { canPost ->
        if (canPost) {
            navigator.cancelChannelNotifications()
        }
    }
}
