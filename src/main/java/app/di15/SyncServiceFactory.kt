package app.di15

import app.onboarding3.OnboardingOnLoginDoneUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SyncServiceFactory : (Scope, ParametersHolder) -> OnboardingOnLoginDoneUseCase {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OnboardingOnLoginDoneUseCase {
        // OnboardingFlowUseCase is also a factory in ZalvoNix, so each login-done use case gets
        // its own flow instance.
        return OnboardingOnLoginDoneUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

}
