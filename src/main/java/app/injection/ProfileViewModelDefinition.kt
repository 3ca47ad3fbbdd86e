/*
 * Koin definition that builds the profile-editing view model from the parameters given at lookup
 * and from the scope.
 */
package app.injection

import editprofile2.EditMyProfileViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class ProfileViewModelDefinition : Function2<Scope, DefinitionParameters, editprofile2.EditMyProfileViewModel> {
    override fun invoke(scope: Scope, utils: DefinitionParameters): EditMyProfileViewModel {
        // The first argument comes from the lookup parameters and the other seven are resolved
        // from the scope by the type at each constructor position, so argument order must follow
        // the constructor.
        return EditMyProfileViewModel(
            utils.get(),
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
