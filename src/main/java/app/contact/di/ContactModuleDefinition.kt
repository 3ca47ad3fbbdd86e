/*
 * Registers the contact bindings on a given Koin module: a WalkthroughViewModel view model and two
 * factories, UserSession and WalkthroughStateMapper, which that view model's factory resolves in
 * turn.
 */
package app.contact.di

import app.onboarding.walkthrough.WalkthroughStateMapper
import account2.UserSession
import walkthrough2.WalkthroughViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ContactModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel<WalkthroughViewModel>(definition = ContactViewModelFactory())
        module.factory<UserSession>(definition = ContactDetailsFactory())
        module.factory<WalkthroughStateMapper>(definition = ContactRepositoryFactory())
    }
}
