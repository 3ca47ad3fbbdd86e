/*
 * Constructs a NoOpHandler without reading scope or parameters; appModule wraps this in a single,
 * so one instance is shared.
 */
package app.di.modules5

import app.events2.NoOpHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CreateNoOpHandlerInstance : (Scope, ParametersHolder) -> NoOpHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NoOpHandler {
        val result = NoOpHandler()
        return result
    }
}
