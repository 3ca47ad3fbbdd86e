/*
 * Koin module registering ElreVikViewModel as a view model and four classes as factories, so each
 * injection builds a fresh instance whose constructor dependencies are resolved from the same
 * graph.
 */
package onboarding4

import app.agelimit.AgeLimitByCountry
import app.agelimit.ElreVikUseCase
import locale.CountryResolver
import onboarding.config.ConfigHolder
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import belnorio.ElreVikViewModel

val onboardingModule = module {
    viewModelOf(::ElreVikViewModel)
    factoryOf(::ElreVikUseCase)
    factoryOf(::AgeLimitByCountry)
    factoryOf(::ConfigHolder)
    factoryOf(::CountryResolver)
}
