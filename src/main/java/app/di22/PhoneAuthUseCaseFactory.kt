package app.di22

import app.authentication.AuthenticationRepository
import app.container.InstanceScope
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.session2.AccountService
import onboarding.domain.PhoneAuthUseCase
import presentation.actions.ActionMapper

internal class PhoneAuthUseCaseFactory : (InstanceScope, DefinitionParameters) -> PhoneAuthUseCase {
    /**
     * Builds a new PhoneAuthUseCase on each call from three dependencies resolved by class, with
     * no qualifier or parameters. Each cast throws ClassCastException if the scope returns another
     * type.
     */
    override fun invoke(p1: InstanceScope, p2: DefinitionParameters): PhoneAuthUseCase {
        return PhoneAuthUseCase(
            authRepository = p1.resolve(
                qualifier = null,
                clazz = AuthenticationRepository::class,
                parameters = null,
            ) as AuthenticationRepository,
            accountActionMapper = p1.resolve(
                qualifier = null,
                clazz = ActionMapper::class,
                parameters = null,
            ) as ActionMapper,
            accountService = p1.resolve(
                qualifier = null,
                clazz = AccountService::class,
                parameters = null,
            ) as AccountService
        )
    }
}
