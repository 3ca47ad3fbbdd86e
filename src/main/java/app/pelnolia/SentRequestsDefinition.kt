package app.pelnolia

import app.relationship.delegates.FriendRequestsSentDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SentRequestsDefinition : (Scope, ParametersHolder) -> FriendRequestsSentDelegate {
    override fun invoke(scope: Scope, params: ParametersHolder): FriendRequestsSentDelegate {
        // Both arguments are resolved from the current scope, as JalvitixDependenciesFactory asks
        // for it without parameters.
        return FriendRequestsSentDelegate(scope.get(), scope.get())
    }
}
