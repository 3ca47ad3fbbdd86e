/*
 * Creates an OnboardingContentFactory per lookup with one dependency taken from the scope; call
 * parameters are ignored.
 */
package app.phone2

import app.onboarding.notification.OnboardingContentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RegistrationFactory : (Scope, ParametersHolder) -> OnboardingContentFactory {
    override fun invoke(scope: Scope, it: ParametersHolder): OnboardingContentFactory =
        OnboardingContentFactory(scope.get())
}
