package app.profile.settings

import app.faq.nav.FaqNavigator
import app.block.BlockedUsersViewModel
import app.deleteaccount.SettingsDeleteMyAccountViewModel
import app.help.ui.ContactViewModel
import app.injection2.DispatcherProvider
import app.region.RegionUseCase
import app.settings.help.SettingsHelpViewModel
import app.settings.timezone.SettingsTimezoneViewModel
import app.common.StringProvider
import app.data.myuser.MyUserRepository
import app.analytics.events.AnalyticsSink
import app.settings.repository.SettingsRepository
import app.polling.di.PollingModules
import app.di.zensadex.zensadexModule as ZensadexModule
import app.di16.AppModules as AppModules16
import app.viewmodel4.viewModelModule as ProfileModule
import deviceinfo.AppInfoProvider
import dialogs.DialogQueue
import settings.about.AboutViewModel
import evraro.app.design.UrlOpener2
import app.care.CareUseCase
import torlador.TorlaDorViewModel
import app.account.AccountRepository
import app.analytics.AnalyticsTracker
import app.dialog.DialogHelper
import app.events.EventDispatcher
import app.zensadex.ZensadexProvider
import org.koin.core.module.Module
import app.di4.module as SettingsModules

/**
 * Typed as (Module) -> Unit so that AppModules can hand this object straight to module().
 */
object AppModulesInit : (Module) -> Unit {
    override fun invoke(module: Module) {
        // included modules
        module.includes(PollingModules.module, ZensadexModule, ProfileModule, AppModules16.module, SettingsModules)
        // every definition below is a factory (kind 2) in the root scope
        // Every registration uses rootScope, the class as key, null in the third slot and kind 2.
        // Some pass a ...Definition object and others an inline lambda.
        module.factory<SettingsViewModel> { params -> SettingsViewModelDefinition().invoke(this, params) as SettingsViewModel }
        module.factory<AboutViewModel> { params -> AboutViewModelDefinition().invoke(this, params) as AboutViewModel }
        module.factory<BlockedUsersViewModel> { params -> BlockedUsersViewModelDefinition().invoke(this, params) as BlockedUsersViewModel }
        // The lambda ignores its parameter. Each constructor argument is requested by its class
        // with null in the other two slots, so a new constructor parameter needs a matching a(...)
        // call here.
        module.factory<ContactViewModel> { _ ->
            ContactViewModel(get(EventDispatcher::class), get(AnalyticsTracker::class), get(CareUseCase::class), get(DispatcherProvider::class))
        }
        // Needs RegionUseCase and FaqNavigator, which are registered at the end of this module.
        module.factory<SettingsTimezoneViewModel> { _ ->
            SettingsTimezoneViewModel(get(DispatcherProvider::class), get(FaqNavigator::class), get(RegionUseCase::class), get(EventDispatcher::class), get(AnalyticsSink::class), get(DialogQueue::class))
        }
        module.factory<SettingsHelpViewModel> { _ ->
            SettingsHelpViewModel(get(EventDispatcher::class), get(AnalyticsSink::class), get(UrlOpener2::class))
        }
        module.factory<TorlaDorViewModel> { _ ->
            TorlaDorViewModel(get(DispatcherProvider::class), get(MyUserRepository::class), get(SettingsRepository::class), get(AppInfoProvider::class), get(AnalyticsSink::class), get(ZensadexProvider::class), get(EventDispatcher::class))
        }
        // The arguments are positional and must follow the constructor's parameter order.
        module.factory<SettingsDeleteMyAccountViewModel> { _ ->
            SettingsDeleteMyAccountViewModel(get(DispatcherProvider::class), get(EventDispatcher::class), get(MyUserRepository::class), get(StringProvider::class), get(AnalyticsSink::class), get(AccountRepository::class), get(DialogHelper::class), get(DialogQueue::class))
        }
        // Supplies the RegionUseCase that SettingsTimezoneViewModel requests above.
        module.factory<RegionUseCase> { params -> RegionUseCaseDefinition().invoke(this, params) as RegionUseCase }
        // Supplies the FaqNavigator that SettingsTimezoneViewModel requests above.
        module.factory<FaqNavigator> { params -> FaqNavigatorDefinition().invoke(this, params) as FaqNavigator }
    }
}
