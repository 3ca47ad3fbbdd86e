/*
 * Builds an ActionMapper for Koin, passing one argument resolved from the scope by type and
 * ignoring the definition parameters.
 */
package app.di22

import org.koin.core.scope.Scope as InstanceScope
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import presentation.actions.ActionDelegate
import presentation.actions.ActionMapper

internal class ActionMapperFactory : (InstanceScope, DefinitionParameters) -> ActionMapper {
    override fun invoke(p1: InstanceScope, p2: DefinitionParameters): ActionMapper {
        return ActionMapper(
            p1.get()
        )
    }
}
