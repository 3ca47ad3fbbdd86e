package app.viewmodel3

import app.auth.repository.AuthRepository
import app.data.myuser.MyUserRepository
import app.deeplink2.DeepLinkNavigator
import app.domain.session.ObserveSimpleSessionUseCase
import app.entities.UserBirthdate
import app.logout.LogoutUseCase
import app.navigation.routes.CameraExpirationRoute
import app.navigation.routes.CameraRoute
import app.navigation.routes.OnboardingRoute
import app.navigation.routes.StartRoute
import app.notification.PushNotificationManager
import app.rgpd.NeedToDisplayRgpdUseCase
import app.sync3.SyncSource
import evraro.app.entities.User
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import presenter.MessagingPresenter
import refresh.RefreshUseCase

/**
 * The services AppViewModel drives for the signed-in user. Each member hands its calls to the
 * repository or use case that does that job.
 */
class AppServices(
    myUserRepository: MyUserRepository,
    refreshUseCase: RefreshUseCase,
    authRepository: AuthRepository,
    navigator: DeepLinkNavigator,
    notifications: Lazy<PushNotificationManager>,
    val inAppMessages: MessagingPresenter,
    val sessionStore: ObserveSimpleSessionUseCase,
    val syncer: SyncSource,
    val logoutUseCase: LogoutUseCase,
    val needToDisplayRgpdUseCase: NeedToDisplayRgpdUseCase,
) {
    val myUser = MyUser(myUserRepository)
    val feed = Feed(refreshUseCase)
    val login = Login(authRepository)
    val camera = Camera(navigator)
    val cameraShown = CameraShown(notifications)
    val logout = Logout(logoutUseCase)
    val birthdateReminder = BirthdateReminder(navigator)

    class MyUser(private val repository: MyUserRepository) {
        fun observe() = repository.observeUser().filterNotNull()
    }

    class Feed(private val refresh: RefreshUseCase) {
        suspend fun refresh() = refresh.invoke()
    }

    class Login(private val repository: AuthRepository) {
        suspend fun refreshSession() = repository.refreshAccessToken()
    }

    class Camera(private val navigator: DeepLinkNavigator) {
        /** True each time the app opens the camera, false when it opens another screen. */
        fun observeShown() = navigator.getEvents().map { it is CameraRoute || it is CameraExpirationRoute }
    }

    class CameraShown(private val notifications: Lazy<PushNotificationManager>) {
        /** The camera is open, so the moment's notifications have done their job. */
        fun handle() = notifications.value.cancelChannelNotifications()
    }

    class Logout(private val logoutUseCase: LogoutUseCase) {
        suspend fun logout() = logoutUseCase()
    }

    class BirthdateReminder(private val navigator: DeepLinkNavigator) {
        /** A user who never gave a birthdate is asked for it at the onboarding's birthday step. */
        fun showIfMissing(user: User) {
            if (user.birthdate is UserBirthdate.NotSet) {
                navigator.navigateRoute(OnboardingRoute(StartRoute.BIRTHDAY_MISSING_VALUE))
            }
        }
    }
}
