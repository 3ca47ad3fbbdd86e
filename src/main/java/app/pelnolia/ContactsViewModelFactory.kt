/*
 * Koin definition that ignores its parameters and builds a UserHolder from the scope's
 * StringProvider.
 */
package app.pelnolia

import app.common.StringProvider
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.relationship.UserHolder
import org.koin.core.scope.Scope

internal val ContactsViewModelFactory: (Scope, DefinitionParameters) -> UserHolder = { scope, _ ->

	val it = scope.get<StringProvider>()

	UserHolder(it)
}
