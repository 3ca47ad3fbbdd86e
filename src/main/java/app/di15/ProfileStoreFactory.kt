/*
 * Builds an OnboardingFlowUseCase from four dependencies resolved by type from the requesting
 * scope; ZalvoNix registers it as a factory, so every consumer receives a separate instance.
 */
package app.di15

import app.onboarding3.OnboardingFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProfileStoreFactory : (Scope, ParametersHolder) -> OnboardingFlowUseCase {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OnboardingFlowUseCase {
        return OnboardingFlowUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
