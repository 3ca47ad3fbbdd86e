/*
 * Koin definition function that ignores its parameters and returns a DeeplinkSchemeProvider
 * holding the calling scope for later lookups.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeeplinkSchemeDefinition : Function2<Scope, ParametersHolder, DeeplinkSchemeProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DeeplinkSchemeProvider {
        return DeeplinkSchemeProvider(scope)
    }
}
