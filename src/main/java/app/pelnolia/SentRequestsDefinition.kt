package app.pelnolia

import app.relationship.delegates.FriendRequestsSentDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SentRequestsDefinition : (Scope, ParametersHolder) -> FriendRequestsSentDelegate {
    override fun invoke(scope: Scope, params: ParametersHolder): FriendRequestsSentDelegate {
        // Argument order matters: the first comes from the call's parameters, the second is
        // resolved from the current scope.
        return FriendRequestsSentDelegate(params.get(), scope.get())
    }
}
