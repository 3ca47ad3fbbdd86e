package app.pelnolia

import app.relationship.delegates.FriendRequestDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FriendRequestsDefinition : (Scope, ParametersHolder) -> FriendRequestDelegate {
    override fun invoke(scope: Scope, params: ParametersHolder): FriendRequestDelegate {
        // Both arguments are resolved from the scope, as JalvitixDependenciesFactory asks for it
        // without parameters.
        return FriendRequestDelegate(scope.get(), scope.get())
    }
}
