/*
 * Makes a SettingsAnalyticsTracker for Koin. The SettingsRepository, resolved with the definition
 * parameters, is passed first and the AnalyticsSink from the scope second, following the
 * constructor's positional order.
 */
package app.di.factories2

import app.analytics.events.AnalyticsSink
import app.koin.resolve
import app.settings.analytics.SettingsAnalyticsTracker
import app.settings.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class PresenceFactory : (Scope, DefinitionParameters) -> SettingsAnalyticsTracker {
  override fun invoke(scope: Scope, params: DefinitionParameters): SettingsAnalyticsTracker =
    SettingsAnalyticsTracker(
      scope.resolve<SettingsRepository>(params),
      scope.get<AnalyticsSink>(),
    )
}
