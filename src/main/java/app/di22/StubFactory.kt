/*
 * Gives Koin a new ActionDelegate built with no arguments, ignoring both the scope and the
 * definition parameters.
 */
package app.di22

import org.koin.core.scope.Scope as InstanceScope
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import presentation.actions.ActionDelegate

internal class StubFactory : (InstanceScope, DefinitionParameters) -> ActionDelegate {
    override fun invoke(p1: InstanceScope, p2: DefinitionParameters): ActionDelegate {
        return ActionDelegate()
    }
}
