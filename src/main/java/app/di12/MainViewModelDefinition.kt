package app.di12

import about.AboutActionUseCase
import faq.FaqActionUseCase
import app.logout.LogoutUseCase
import app.domain.moment.OnMomentChangeActionUseCase
import notifications.PushNotificationManagerViewModelUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import privacy.RgpdViewModelUseCase
import refresh.RefreshUseCase
import app.rgpd.NeedToDisplayRgpdUseCase
import app.domain.session.ObserveSimpleSessionUseCase
import usecases.LogoutViewModelUseCase
import usecases.ParticipationViewModelUseCase
import usecases.SkrViewModelUseCase
import app.viewmodel3.AppServices

/**
 * Registered as a factory, so every request builds a new AppServices. The use cases inside keep
 * their own scopes.
 */
object MainViewModelDefinition : Function2<Scope, ParametersHolder, AppServices> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): AppServices {
    // Each use case must be defined in a loaded module. Otherwise resolution throws when this
    // factory runs, not when the app starts.
    return AppServices(
      refreshUseCase = scope.get<RefreshUseCase>(),
      logoutAction = scope.get<LogoutUseCase>(),
      needToDisplayRgpdUseCase = scope.get<NeedToDisplayRgpdUseCase>(),
      onMomentChangeActionUseCase = scope.get<OnMomentChangeActionUseCase>(),
      aboutActionUseCase = scope.get<AboutActionUseCase>(),
      faqActionUseCase = scope.get<FaqActionUseCase>(),
      skrViewModelUseCase = scope.get<SkrViewModelUseCase>(),
      observeSimpleSessionUseCase = scope.get<ObserveSimpleSessionUseCase>(),
      rgpdViewModelUseCase = scope.get<RgpdViewModelUseCase>(),
      participationViewModelUseCase = scope.get<ParticipationViewModelUseCase>(),
      pushNotificationManagerViewModelUseCase = scope.get<PushNotificationManagerViewModelUseCase>(),
      logoutViewModelUseCase = scope.get<LogoutViewModelUseCase>()
    )
  }
}
