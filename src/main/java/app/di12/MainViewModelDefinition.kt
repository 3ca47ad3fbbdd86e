/*
 * Builds AppServices, the repositories, use cases, navigator and notification access that
 * HomeViewModelDefinition passes to AppViewModel as userServices.
 */
package app.di12

import app.logout.LogoutUseCase
import app.notification.PushNotificationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import refresh.RefreshUseCase
import app.rgpd.NeedToDisplayRgpdUseCase
import app.domain.session.ObserveSimpleSessionUseCase
import app.viewmodel3.AppServices

object MainViewModelDefinition : Function2<Scope, ParametersHolder, AppServices> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): AppServices {
    // Every argument but notifications resolves eagerly, so a missing binding fails when
    // AppServices is built, while a missing PushNotificationManager fails only when that Lazy is
    // first read.
    return AppServices(
      myUserRepository = scope.get(),
      inAppMessages = scope.get(),
      refreshUseCase = scope.get<RefreshUseCase>(),
      authRepository = scope.get(),
      navigator = scope.get(),
      // Resolved when the camera is first shown.
      notifications = scope.inject<PushNotificationManager>(),
      sessionStore = scope.get<ObserveSimpleSessionUseCase>(),
      syncer = scope.get(),
      logoutUseCase = scope.get<LogoutUseCase>(),
      needToDisplayRgpdUseCase = scope.get<NeedToDisplayRgpdUseCase>()
    )
  }
}
