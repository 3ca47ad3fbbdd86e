/*
 * Koin definition that builds a ContactsDefinition from one value the caller passes and two values
 * resolved from the scope.
 */
package app.pelnolia

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContactsViewModelDefinition : (Scope, ParametersHolder) -> ContactsDefinition {
    override fun invoke(scope: Scope, params: ParametersHolder): ContactsDefinition {
        // The first argument is taken from the parameters, so the caller must pass it when it
        // resolves this definition.
        return ContactsDefinition(params.get(), scope.get(), scope.get())
    }
}
