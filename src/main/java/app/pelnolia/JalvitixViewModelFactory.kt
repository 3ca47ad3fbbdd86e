package app.pelnolia

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class JalvitixViewModelFactory : (Scope, DefinitionParameters) -> JalvitixViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): JalvitixViewModel {
        // All eleven arguments are resolved by type, so two parameters of one type would get the
        // same instance.
        return JalvitixViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
