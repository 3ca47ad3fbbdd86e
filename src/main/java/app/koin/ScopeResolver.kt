package app.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Gets T from this scope, handing it the parameters the definition itself was called with. */
inline fun <reified T : Any> Scope.resolve(params: ParametersHolder): T = get(parameters = { params })
