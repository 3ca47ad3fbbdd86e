/*
 * Koin definition for ShowOnboardingFirstNotificationUseCase: invoke resolves its three
 * constructor arguments by type from the requesting scope, and ZalvoNix registers it as a factory,
 * so each request builds a new instance.
 */
package app.di15

import app.onboarding3.ShowOnboardingFirstNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AccountFactory : (Scope, ParametersHolder) -> ShowOnboardingFirstNotificationUseCase {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ShowOnboardingFirstNotificationUseCase {
        return ShowOnboardingFirstNotificationUseCase(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
