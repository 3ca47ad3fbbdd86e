/*
 * Koin definition that builds a SuggestionsSource from one value the caller passes and two values
 * resolved from the scope, so resolving it needs that parameter.
 */
package app.pelnolia

import app.relationship.delegates.SuggestionsSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SuggestionsDefinitionHolder : (Scope, ParametersHolder) -> SuggestionsSource {
    override fun invoke(scope: Scope, params: ParametersHolder): SuggestionsSource {
        return SuggestionsSource(params.get(), scope.get(), scope.get())
    }
}
