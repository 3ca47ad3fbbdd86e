package app.profile.settings

import app.region.RegionUiMapper as FaqNavigator
import app.block.BlockedUsersViewModel
import app.deleteaccount.SettingsDeleteMyAccountViewModel
import app.help.ui.ContactViewModel
import app.mapper3.RegionIconMapper
import app.region.RegionUseCase
import app.settings.help.SettingsHelpViewModel
import app.settings.timezone.SettingsTimezoneViewModel
import app.polling.di.PollingModules
import app.di.zensadex.zensadexModule as ZensadexModule
import app.di16.AppModules as AppModules16
import app.viewmodel4.viewModelModule as ProfileModule
import settings.about.AboutViewModel
import evraro.app.design.UrlOpener as UrlOpener2
import torlador.TorlaDorViewModel
import app.di4.module as SettingsModules
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Typed as (Module) -> Unit so that AppModules can hand this object straight to module().
 */
object AppModulesInit : (Module) -> Unit {
    override fun invoke(module: Module) {
        // included modules
        module.includes(PollingModules.module, ZensadexModule, ProfileModule, AppModules16.module, SettingsModules)
        // every definition below is a factory in the root scope; each constructor argument is
        // requested by its type.
        module.viewModel { SettingsViewModel(get(), get(), get(), get(), RegionIconMapper, get(), get(), get(), get(), get(), get(), get()) }
        module.viewModel { AboutViewModel(get(), get(), get(), get()) }
        module.viewModel { BlockedUsersViewModel(get(), get(), get(), get()) }
        module.viewModel { ContactViewModel(get(), get(), get(), get()) }
        // Needs RegionUseCase and FaqNavigator, which are registered at the end of this module.
        module.viewModel { SettingsTimezoneViewModel(get(), get(), get(), get(), get(), get()) }
        module.viewModel { SettingsHelpViewModel(get(), get(), get()) }
        module.viewModel { TorlaDorViewModel(get(), get(), get(), get(), get(), get(), get()) }
        // The arguments are positional and must follow the constructor's parameter order.
        module.viewModel { SettingsDeleteMyAccountViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
        module.factory { UrlOpener2(get(), get()) }
        // Supplies the RegionUseCase that SettingsTimezoneViewModel requests above.
        module.factory { RegionUseCase(get(), get()) }
        // Supplies the FaqNavigator that SettingsTimezoneViewModel requests above.
        module.factory { FaqNavigator(RegionIconMapper, get()) }
    }
}
