/*
 * Koin definition that ignores its parameters and builds a FriendRequestsHolder from the scope's
 * StringProvider.
 */
package app.pelnolia

import app.common.StringProvider
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.friends.ui2.FriendRequestsHolder
import org.koin.core.scope.Scope

internal val JalvitixViewModelFactoryE: (Scope, DefinitionParameters) -> FriendRequestsHolder = { scope, _ ->

	val it = scope.get<StringProvider>()

	FriendRequestsHolder(it)
}
