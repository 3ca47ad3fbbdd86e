/*
 * Constructs SettingsRepositoryImpl from eight constructor arguments, each resolved from the Koin
 * scope by its declared type; if any type is unregistered, creation fails, and passed parameters
 * are ignored.
 */
package app.di4

import app.settings.repository.SettingsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsRepositoryFactory : (Scope, ParametersHolder) -> SettingsRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepositoryImpl =
        SettingsRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
