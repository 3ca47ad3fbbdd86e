/*
 * Builds OnboardingOnBirthdateSetUseCase from three dependencies resolved by type; ZalvoNix
 * registers it as a factory, so a fresh instance is created on each request.
 */
package app.di15

import app.onboarding3.OnboardingOnBirthdateSetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SyncGatewayFactory : (Scope, ParametersHolder) -> OnboardingOnBirthdateSetUseCase {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OnboardingOnBirthdateSetUseCase {
        return OnboardingOnBirthdateSetUseCase(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
