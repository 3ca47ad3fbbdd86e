package app.pelnolia

import app.relationship.delegates.FriendRequestDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FriendRequestsDefinition : (Scope, ParametersHolder) -> FriendRequestDelegate {
    override fun invoke(scope: Scope, params: ParametersHolder): FriendRequestDelegate {
        // The Koin call parameter supplies the first argument; the scope resolves the second.
        return FriendRequestDelegate(params.get(), scope.get())
    }
}
