/*
 * Produces DiscoverabilityDependencies from three positional arguments. The app.sync2 SyncSource
 * is resolved with the definition parameters, then a SettingsRepository and an AnalyticsHolder are
 * fetched from the scope. The arguments must stay in the constructor's order.
 */
package app.di.factories2

import app.discoverability.flow.DiscoverabilityDependencies
import app.koin.resolve
import app.music4.AnalyticsHolder
import app.settings.repository.SettingsRepository
import app.sync2.SyncSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

public class MediaUploadFactory : (Scope, DefinitionParameters) -> DiscoverabilityDependencies {
    override fun invoke(scope: Scope, params: DefinitionParameters): DiscoverabilityDependencies =
      DiscoverabilityDependencies(
          scope.resolve<SyncSource>(params),
          scope.get<SettingsRepository>(),
          scope.get<AnalyticsHolder>(),
      )
}
