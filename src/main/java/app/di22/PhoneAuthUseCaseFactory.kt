/*
 * Builds the phone authentication use case for Koin, resolving its three constructor arguments
 * from the scope by type. Which instances arrive depends on the container's bindings, and
 * definition parameters are unused.
 */
package app.di22

import app.authentication.AuthenticationRepository
import org.koin.core.scope.Scope as InstanceScope
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.session2.AccountService
import onboarding.domain.AuthenticationWithPhoneUseCase as PhoneAuthUseCase
import presentation.actions.ActionMapper

internal class PhoneAuthUseCaseFactory : (InstanceScope, DefinitionParameters) -> PhoneAuthUseCase {
    override fun invoke(p1: InstanceScope, p2: DefinitionParameters): PhoneAuthUseCase {
        return PhoneAuthUseCase(
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
