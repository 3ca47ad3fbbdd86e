/*
 * Builds OnboardingArgs from a single dependency resolved by type; registered as a factory, so
 * each lookup gets a new object.
 */
package app.di15

import app.onboarding2.OnboardingArgs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RepositoryFactory : (Scope, ParametersHolder) -> OnboardingArgs {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OnboardingArgs {
        return OnboardingArgs(scope.get())
    }

}
