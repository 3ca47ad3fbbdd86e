/*
 * Constructs TimelineViewModel from eleven positional arguments drawn from one Koin scope. Only
 * the first receives the definition parameters. The other ten, starting with the nested
 * TimelineViewModel.Dependencies, come from scope.get and must stay in the constructor's order.
 */
package app.di.factories2

import app.analytics.events.AnalyticsSink
import app.capture2.CaptureStarter
import app.common.StringProvider
import app.deeplink2.DeepLinkNavigator
import app.domain.moment.MomentUseCaseDependencies
import app.domain.session.ObserveSimpleSessionUseCase
import app.injection2.DispatcherProvider
import app.koin.resolve
import app.notification.PushNotificationManager
import zenlaria.EmptyReactionsSupport
import app.timeline2.TimelineViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

public class TimelineViewModelFactory : (Scope, DefinitionParameters) -> TimelineViewModel {
  /**
   * resolve(params) has no explicit type argument, so the type it yields is whatever the
   * constructor's first parameter expects.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): TimelineViewModel =
    TimelineViewModel(
      scope.resolve(params),
      scope.get<TimelineViewModel.Dependencies>(),
      scope.get<DeepLinkNavigator>(),
      scope.get<CaptureStarter>(),
      scope.get<PushNotificationManager>(),
      scope.get<DispatcherProvider>(),
      scope.get<StringProvider>(),
      scope.get<ObserveSimpleSessionUseCase>(),
      scope.get<MomentUseCaseDependencies>(),
      scope.get<AnalyticsSink>(),
      scope.get<EmptyReactionsSupport>(),
    )
}
