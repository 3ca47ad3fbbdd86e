/*
 * Koin module with one view-model definition and two factories, each run again on every lookup.
 */
package app.phone2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    viewModel(definition = PhoneViewModelFactory())
    factory(definition = RegistrationFactory())
    factory(definition = PhoneStateFactory())
}
