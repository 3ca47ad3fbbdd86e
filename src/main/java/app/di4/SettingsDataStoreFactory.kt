/*
 * Builds LocalSettingsDataStore, aliased as SettingsDataStore2, from two dependencies resolved
 * from the scope; resolution throws if either type has no Koin definition.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.LocalSettingsDataStore as SettingsDataStore2

class SettingsDataStoreFactory : (Scope, ParametersHolder) -> SettingsDataStore2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsDataStore2 =
        SettingsDataStore2(scope.get(), scope.get())
}
