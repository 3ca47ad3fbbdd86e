/*
 * Koin definition that ignores its parameters and builds a SourceHolder from the scope's
 * StringProvider.
 */
package app.pelnolia

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.proto.SourceHolder
import app.common.StringProvider
import org.koin.core.scope.Scope

internal val SuggestionsViewModelFactory: (Scope, DefinitionParameters) -> SourceHolder = { scope, _ ->

	val it = scope.get<StringProvider>()

	SourceHolder(it)
}
