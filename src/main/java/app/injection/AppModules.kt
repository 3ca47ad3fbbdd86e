package app.injection

import app.domain.username.AvailabilityChecker
import app.domain.username.UsernameChecker
import app.domain.username.UsernameUpdater
import app.validation.NameValidator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val module = module {
    viewModel(definition = ProfileViewModelDefinition())
    viewModel(definition = SettingsViewModelDefinition())
    // Registered as a factory, so each EditUserNameViewModel gets its own UserNameErrorMapper.
    factory(definition = ResourceFactoryDefinition())
    // The username rules, the server check of a new username and the cancel of a pending one.
    factory { UsernameChecker() }
    factory { AvailabilityChecker(get(), get(), get()) }
    factory { UsernameUpdater.Repository(get(), get(), get()) }
    factory { UsernameUpdater(get(), get()) }
    // The name rules of the profile editor.
    single { NameValidator }
}
