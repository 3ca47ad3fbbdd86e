package app.pelnolia

import app.relationship.delegates.SuggestionsDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SuggestionsDefinition : (Scope, ParametersHolder) -> SuggestionsDelegate {
    override fun invoke(scope: Scope, params: ParametersHolder): SuggestionsDelegate {
        // Both arguments are resolved from the Koin scope, as JalvitixDependenciesFactory asks for
        // it without parameters.
        return SuggestionsDelegate(scope.get(), scope.get())
    }
}
