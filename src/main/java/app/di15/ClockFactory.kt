package app.di15

import app.onboarding4.OnboardingEventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes no dependencies, and ZalvoNix registers it as single, so only one bus is built.
 */
internal class ClockFactory : (Scope, ParametersHolder) -> OnboardingEventBus {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OnboardingEventBus = OnboardingEventBus()

}
