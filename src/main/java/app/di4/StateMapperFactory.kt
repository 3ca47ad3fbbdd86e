/*
 * Builds a StateMapper from one dependency, which the Koin scope resolves by its type.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.StateMapper

class StateMapperFactory : (Scope, ParametersHolder) -> StateMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StateMapper =
        StateMapper(scope.get())
}
