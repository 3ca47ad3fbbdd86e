package app.pelnolia

import app.relationship.delegates.SuggestionsDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SuggestionsDefinition : (Scope, ParametersHolder) -> SuggestionsDelegate {
    override fun invoke(scope: Scope, params: ParametersHolder): SuggestionsDelegate {
        // The first argument comes from the call's parameters; the second is resolved from the
        // Koin scope.
        return SuggestionsDelegate(params.get(), scope.get())
    }
}
