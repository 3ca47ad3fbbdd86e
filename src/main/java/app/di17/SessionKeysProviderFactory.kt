/*
 * Wraps the Session singleton in a SessionKeysProvider, which AppModules serves as the
 * StringListProvider.
 */
package app.di17

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionKeysProviderFactory : Function2<Scope, ParametersHolder, SessionKeysProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): SessionKeysProvider {
        return SessionKeysProvider(scope.get())
    }
}
