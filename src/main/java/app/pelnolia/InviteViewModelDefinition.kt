/*
 * Builds the InviteViewModel with its first argument from the caller's parameters and its second
 * from the Koin scope.
 */
package app.pelnolia

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory definition for [InviteViewModel].
 */
internal class InviteViewModelDefinition : (Scope, ParametersHolder) -> InviteViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        InviteViewModel(parameters.get(), scope.get())
}
