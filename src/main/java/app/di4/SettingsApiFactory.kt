package app.di4

import app.network2.DispatcherHolder
import app.settings.api.SettingsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Fails at resolution unless a DispatcherHolder is registered; creation goes through its io Retrofit (the authenticated one).
 */
object SettingsApiFactory : (Scope, ParametersHolder) -> SettingsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsApi =
        scope.get<DispatcherHolder>().io.create(SettingsApi::class.java)
}
