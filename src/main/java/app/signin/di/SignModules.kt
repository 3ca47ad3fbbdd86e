/*
 * Koin module for the birthdate sign-in flow. factoryOf gives each injection a fresh instance, and
 * the view model is registered through viewModelOf.
 */
package app.signin.di

import app.birthdate3.BirthdateViewModel
import app.onboarding.birthdate.BirthdateUseCase
import birthdate.BirthdatePickerMapper
import birthdate.DateOrderHolder
import birthdate.SystemDateOrderProvider
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val signModule: Module = module {
    factoryOf(::BirthdateUseCase)
    factoryOf(::BirthdatePickerMapper)
    factoryOf(::DateOrderHolder)
    // SignModuleInitializer adds the DateOrderProvider binding.
    factoryOf(::SystemDateOrderProvider, SignModuleInitializer)
    viewModelOf(::BirthdateViewModel)
}
