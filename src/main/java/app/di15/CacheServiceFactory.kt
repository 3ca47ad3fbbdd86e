/*
 * Builds an OnboardingAuthenticationUseCase from three dependencies resolved by type in the
 * requesting scope; ZalvoNix registers it as a factory, so no instance is reused between lookups.
 */
package app.di15

import app.onboarding3.OnboardingAuthenticationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CacheServiceFactory : (Scope, ParametersHolder) -> OnboardingAuthenticationUseCase {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OnboardingAuthenticationUseCase {
        return OnboardingAuthenticationUseCase(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
