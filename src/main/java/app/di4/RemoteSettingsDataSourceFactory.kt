/*
 * Koin factory that builds RemoteSettingsDataSource from two dependencies, each resolved from the
 * scope by its parameter type; runtime parameters are ignored.
 */
package app.di4

import app.settings.repository2.RemoteSettingsDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RemoteSettingsDataSourceFactory : (Scope, ParametersHolder) -> RemoteSettingsDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteSettingsDataSource =
        RemoteSettingsDataSource(scope.get(), scope.get())
}
