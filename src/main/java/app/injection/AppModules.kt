package app.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val module = module {
    viewModel(definition = ProfileViewModelDefinition())
    viewModel(definition = SettingsViewModelDefinition())
    // Registered as a factory, so each EditUserNameViewModel gets its own UserNameErrorMapper.
    factory(definition = ResourceFactoryDefinition())
}
