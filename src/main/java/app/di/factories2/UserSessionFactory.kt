/*
 * Creates an AnalyticsHolder around a single SettingsRepository, which is resolved from the scope
 * together with the definition parameters handed to this Koin definition.
 */
package app.di.factories2

import app.koin.resolve
import app.music4.AnalyticsHolder
import app.settings.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

public class UserSessionFactory : (Scope, DefinitionParameters) -> AnalyticsHolder {
  override fun invoke(scope: Scope, params: DefinitionParameters): AnalyticsHolder =
    AnalyticsHolder(scope.resolve<SettingsRepository>(params))
}
