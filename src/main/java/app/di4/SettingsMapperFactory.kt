/*
 * Koin factory that returns a new SettingsMapper with no dependencies; the scope and parameters go
 * unused.
 */
package app.di4

import app.settings.repository.SettingsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsMapperFactory : (Scope, ParametersHolder) -> SettingsMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsMapper {
        return SettingsMapper()
    }
}
