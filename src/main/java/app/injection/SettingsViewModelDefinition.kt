/*
 * Koin definition that builds the username-editing view model from the parameters given at lookup
 * and from the scope.
 */
package app.injection

import app.profile.username.EditUserNameViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class SettingsViewModelDefinition : Function2<Scope, DefinitionParameters, app.profile.username.EditUserNameViewModel> {
    override fun invoke(scope: Scope, utils: DefinitionParameters): EditUserNameViewModel {
        // The first argument is taken from the lookup parameters and the remaining nine are
        // resolved from the scope by the type at each constructor position, so their order must
        // match the constructor.
        return EditUserNameViewModel(
            utils.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
