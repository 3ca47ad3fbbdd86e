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
import app.di4.module as SettingsModules

/**
 * Typed as (oo0.a_2) -> Unit so that AppModules can hand this object straight to dm0.h_2.J.
 */
object AppModulesInit : (oo0.a_2) -> Unit {
    override fun invoke(module: oo0.a_2) {
        // included modules
        module.f.addAll(
            arrayOf(PollingModules.module, ZensadexModule, ProfileModule, AppModules16.module, SettingsModules)
        )
        // every definition below is a factory (kind 2) in the root scope
        val rootScope: qo0.b_2 = ro0.a_2.c
        // Every registration uses rootScope, the class as key, null in the third slot and kind 2.
        // Some pass a ...Definition object and others an inline lambda.
        module.b(mo0.a_2(ko0.a_2(rootScope, SettingsViewModel::class, null, SettingsViewModelDefinition(), 2)))
        module.b(mo0.a_2(ko0.a_2(rootScope, AboutViewModel::class, null, AboutViewModelDefinition(), 2)))
        module.b(mo0.a_2(ko0.a_2(rootScope, BlockedUsersViewModel::class, null, BlockedUsersViewModelDefinition(), 2)))
        // The lambda ignores its parameter. Each constructor argument is requested by its class
        // with null in the other two slots, so a new constructor parameter needs a matching a(...)
        // call here.
        module.b(mo0.a_2(ko0.a_2(rootScope, ContactViewModel::class, null, { _ ->
            ContactViewModel(a(null, EventDispatcher::class, null), a(null, AnalyticsTracker::class, null), a(null, CareUseCase::class, null), a(null, DispatcherProvider::class, null))
        }, 2)))
        // Needs RegionUseCase and FaqNavigator, which are registered at the end of this module.
        module.b(mo0.a_2(ko0.a_2(rootScope, SettingsTimezoneViewModel::class, null, { _ ->
            SettingsTimezoneViewModel(a(null, DispatcherProvider::class, null), a(null, FaqNavigator::class, null), a(null, RegionUseCase::class, null), a(null, EventDispatcher::class, null), a(null, AnalyticsSink::class, null), a(null, DialogQueue::class, null))
        }, 2)))
        module.b(mo0.a_2(ko0.a_2(rootScope, SettingsHelpViewModel::class, null, { _ ->
            SettingsHelpViewModel(a(null, EventDispatcher::class, null), a(null, AnalyticsSink::class, null), a(null, UrlOpener2::class, null))
        }, 2)))
        module.b(mo0.a_2(ko0.a_2(rootScope, TorlaDorViewModel::class, null, { _ ->
            TorlaDorViewModel(a(null, DispatcherProvider::class, null), a(null, MyUserRepository::class, null), a(null, SettingsRepository::class, null), a(null, AppInfoProvider::class, null), a(null, AnalyticsSink::class, null), a(null, ZensadexProvider::class, null), a(null, EventDispatcher::class, null))
        }, 2)))
        // The arguments are positional and must follow the constructor's parameter order.
        module.b(mo0.a_2(ko0.a_2(rootScope, SettingsDeleteMyAccountViewModel::class, null, { _ ->
            SettingsDeleteMyAccountViewModel(a(null, DispatcherProvider::class, null), a(null, EventDispatcher::class, null), a(null, MyUserRepository::class, null), a(null, StringProvider::class, null), a(null, AnalyticsSink::class, null), a(null, AccountRepository::class, null), a(null, DialogHelper::class, null), a(null, DialogQueue::class, null))
        }, 2)))
        // Supplies the RegionUseCase that SettingsTimezoneViewModel requests above.
        module.b(mo0.a_2(ko0.a_2(rootScope, RegionUseCase::class, null, RegionUseCaseDefinition(), 2)))
        // Supplies the FaqNavigator that SettingsTimezoneViewModel requests above.
        module.b(mo0.a_2(ko0.a_2(rootScope, FaqNavigator::class, null, FaqNavigatorDefinition(), 2)))
    }
}
