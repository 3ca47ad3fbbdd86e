/*
 * Builds a FriendRequestsSentDelegate for the Koin container, resolving its friend repository and
 * analytics from the scope by type; the definition parameters are not read.
 */
package app.pelnolia

import app.relationship.delegates.FriendRequestsSentDelegate
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class SentRequestsViewModelFactory : (Scope, DefinitionParameters) -> FriendRequestsSentDelegate {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): FriendRequestsSentDelegate {
        return FriendRequestsSentDelegate(
            friendRepository = scope.get(),
            analytics = scope.get()
        )
    }
}
