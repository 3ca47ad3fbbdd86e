package app.di15

import dorvolor.ui.OnBoardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ViewModelFactory : (Scope, ParametersHolder) -> OnBoardingViewModel {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OnBoardingViewModel {
        // accountService and args come from factory bindings in ZalvoNix, so each view model gets
        // its own instances.
        return OnBoardingViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
