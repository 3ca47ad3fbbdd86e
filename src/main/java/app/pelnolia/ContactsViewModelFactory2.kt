/*
 * Builds an AddFriendDelegate for the Koin container, resolving its repository and tracker from
 * the given scope by type; the definition parameters are not read.
 */
package app.pelnolia

import app.relationship.delegates.AddFriendDelegate
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class ContactsViewModelFactory2 : (Scope, DefinitionParameters) -> AddFriendDelegate {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddFriendDelegate {
        return AddFriendDelegate(
            repository = scope.get(),
            tracker = scope.get()
        )
    }
}
