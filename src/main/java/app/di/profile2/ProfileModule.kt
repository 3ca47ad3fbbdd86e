/*
 * Registers one shared PhoneNumberRepositoryImpl, also bound to its interface by
 * ProfileSingleOfConfigurer, and a SelectedItemMapper rebuilt per request.
 */
package app.di.profile2

import app.mapping.SelectedItemMapper
import app.phone3.PhoneNumberRepositoryImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Koin module for profile.
 */
val ProfileModule = module {
    singleOf(::PhoneNumberRepositoryImpl) {
        ProfileSingleOfConfigurer(this)
    }
    factoryOf(::SelectedItemMapper)
}
