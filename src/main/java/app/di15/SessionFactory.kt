/*
 * Builds OnboardingNotificationPermissionSetUseCase from two dependencies resolved by type from
 * the requesting scope; it is a factory binding, so each lookup makes a new use case.
 */
package app.di15

import app.onboarding3.OnboardingNotificationPermissionSetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SessionFactory : (Scope, ParametersHolder) -> OnboardingNotificationPermissionSetUseCase {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OnboardingNotificationPermissionSetUseCase {
        return OnboardingNotificationPermissionSetUseCase(
            scope.get(),
            scope.get()
        )
    }

}
