/*
 * Builds a FlowEventProvider for Koin and ignores the scope and parameters; appModule registers it
 * as a single, so it is reused.
 */
package app.di.modules5

import app.events2.FlowEventProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CreateFlowEventProviderInstance : (Scope, ParametersHolder) -> FlowEventProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FlowEventProvider {
        val result = FlowEventProvider()
        return result
    }
}
