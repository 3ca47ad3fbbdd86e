/*
 * Koin definition that ignores its parameters and builds a FriendsSourceHolder from the scope's
 * StringProvider.
 */
package app.pelnolia

import app.common.StringProvider
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import suggestions.FriendsSourceHolder
import org.koin.core.scope.Scope

internal val JalvitixViewModelFactoryD: (Scope, DefinitionParameters) -> FriendsSourceHolder = { scope, _ ->

	val it = scope.get<StringProvider>()

	FriendsSourceHolder(it)
}
