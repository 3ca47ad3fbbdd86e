/*
 * Declares a Koin module binding four types to factory objects, so every request builds a new
 * instance, and each factory resolves its own constructor arguments from the requesting scope.
 */
package app.di22

import onboarding.domain.AuthenticationWithPhoneUseCase as PhoneAuthUseCase
import onboarding.domain.UseCaseDependencies
import org.koin.core.module.Module
import org.koin.dsl.module
import presentation.actions.ActionDelegate
import presentation.actions.ActionMapper

/**
 * Registers four factories in the root scope.
 */
val diModule: Module = module {

    factory<PhoneAuthUseCase>(definition = PhoneAuthUseCaseFactory())

    factory<ActionMapper>(definition = ActionMapperFactory())

    factory<ActionDelegate>(definition = StubFactory())

    factory<UseCaseDependencies>(definition = UseCaseDependenciesFactory())
}
