/*
 * Builds OnboardingUseCaseImpl from eight dependencies resolved by type in constructor order;
 * ZalvoNix registers it as a factory and also binds it to AccountService, so lookups by either
 * type create fresh instances.
 */
package app.di15

import app.session2.OnboardingUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ServiceAssemblyFactory : (Scope, ParametersHolder) -> OnboardingUseCaseImpl {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OnboardingUseCaseImpl {
        return OnboardingUseCaseImpl(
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
