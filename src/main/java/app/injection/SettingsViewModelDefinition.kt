package app.injection

import app.profile.username.EditUserNameViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class SettingsViewModelDefinition : Function2<Scope, DefinitionParameters, app.profile.username.EditUserNameViewModel> {
    override fun invoke(scope: Scope, utils: DefinitionParameters): EditUserNameViewModel {
        // myUser must be supplied as a definition parameter. userNameErrorMapper resolves through
        // the factory that ResourceFactoryDefinition registers.
        return EditUserNameViewModel(
            myUser = utils.get(),
            myUserRepository = scope.get(),
            usernameChecker = scope.get(),
            usernameUpdater = scope.get(),
            availabilityChecker = scope.get(),
            dispatcherProvider = scope.get(),
            deepLinkNavigator = scope.get(),
            analytics = scope.get(),
            userNameErrorMapper = scope.get(),
            feedbackManager = scope.get(),
        )
    }
}
