/*
 * Fills the Koin module that AppModules builds by passing this object to module(), which calls
 * invoke on the new Module. invoke first pulls in five other modules, then registers view models
 * and factories for settings, help, FAQ and the support desk. Each definition's lambda only runs
 * when that type is requested, so a type with no provider fails then, not at startup. Several
 * definitions register an implementation under an interface type, which consumers must then
 * request by that interface. Two view models also take one argument from parameters supplied by
 * the caller.
 */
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
import app.care.CareUseCase
import app.care.InitCustomerCareUseCase
import app.faq.zendesk.HtmlStripper
import app.faq.zendesk.ZendeskFaqRepository
import app.help.HelpViewModel
import faq.sections.FaqSectionsViewModel
import app.network2.DispatcherHolder
import app.secure.EncryptedStore
import app.secure.SecureStore
import app.support.SupportApi
import app.support.SupportNavigator
import app.support.SupportRepository
import app.zendesk.api.ZendeskApi
import app.zendesk.remote.RemoteZendeskDataSource
import app.zendesk.user.ZendeskUserRepository
import support.ticket.ZendeskSupportLauncher
import app.care.email.CustomerCareEmailUseCase
import app.care.topics.CustomerCareTopicsViewModel
import app.faq.FaqArticleViewModel
import app.faq.nav.SubmitRequestUseCase
import app.faq2.FaqArticlesViewModel
import app.support.AttachmentRepository
import app.support2.SupportRequestFormViewModel
import app.zendesk.request.ZendeskSupportRequestRepository
import evraro.app.design.filepicker.FilePickerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Typed as (Module) -> Unit so that AppModules can hand this object straight to module().
 */
object AppModulesInit : (Module) -> Unit {
    /**
     * The included modules are loaded together with this one, so definitions below may take their
     * get() arguments from types those modules declare.
     */
    override fun invoke(module: Module) {
        // included modules
        module.includes(PollingModules.module, ZensadexModule, ProfileModule, AppModules16.module, SettingsModules)
        // every definition below is a factory in the root scope; each constructor argument is
        // requested by its type.
        module.viewModel { SettingsViewModel(get(), get(), get(), get(), RegionIconMapper, get(), get(), get(), get(), get(), get(), get()) }
        // Each viewModel definition builds a fresh instance whenever one is requested; keeping it
        // alive is left to the ViewModel owner.
        module.viewModel { AboutViewModel(get(), get(), get(), get()) }
        module.viewModel { BlockedUsersViewModel(get(), get(), get(), get()) }
        module.viewModel { ContactViewModel(get(), get(), get(), get()) }
        module.viewModel { SettingsTimezoneViewModel(get(), get(), get(), get(), get(), get()) }
        module.viewModel { SettingsHelpViewModel(get(), get(), get()) }
        module.viewModel { TorlaDorViewModel(get(), get(), get(), get(), get(), get(), get()) }
        module.viewModel { SettingsDeleteMyAccountViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
        module.factory { UrlOpener2(get(), get()) }
        module.factory { RegionUseCase(get(), get()) }
        // RegionIconMapper is passed as the object itself rather than looked up in the container;
        // the second argument is resolved by type.
        module.factory { FaqNavigator(RegionIconMapper, get()) }
        // Help, FAQ and the support desk (contact screen, FAQ home, support login and inbox).
        module.viewModel { HelpViewModel(get(), get(), get(), get()) }
        module.viewModel { FaqSectionsViewModel(get(), get(), get(), get(), get()) }
        // Registered as SupportRepository only, so consumers must request that interface; asking
        // for ZendeskFaqRepository directly would find no definition.
        module.factory<SupportRepository> { ZendeskFaqRepository(HtmlStripper(), get()) }
        module.factory<CareUseCase> { InitCustomerCareUseCase(get()) }
        module.factory<SupportApi> { ZendeskUserRepository(get(), get()) }
        module.factory { RemoteZendeskDataSource(get(), get()) }
        // Each request looks up DispatcherHolder and calls create with the ZendeskApi class on its
        // io member, because this is a factory rather than a single.
        module.factory<ZendeskApi> { get<DispatcherHolder>().io.create(ZendeskApi::class.java) }
        // Unlike the other definitions here, single keeps one EncryptedStore for the whole
        // container, so every SecureStore consumer shares it.
        module.single<SecureStore> { EncryptedStore(get()) }
        module.factory<SupportNavigator> { ZendeskSupportLauncher(get()) }
        // FAQ articles, the article page, the support request form, its topics and attachments.
        module.viewModel { FaqArticlesViewModel(get(), get(), get(), get(), get(), get(), get()) }
        module.viewModel { FaqArticleViewModel(get(), get(), get(), get(), get()) }
        // params.get() takes the first argument from parameters passed at injection, so the caller
        // must supply one of the matching type.
        module.viewModel { params -> SupportRequestFormViewModel(params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // Like the form above, this needs a caller-supplied parameter for its first constructor
        // argument.
        module.viewModel { params -> CustomerCareTopicsViewModel(params.get(), get(), get(), get()) }
        module.viewModel { FilePickerViewModel(get(), get(), get(), get()) }
        module.factory { CustomerCareEmailUseCase(get(), get(), get()) }
        module.factory { SubmitRequestUseCase(get()) }
        // Bound as AttachmentRepository, so it is found only by that interface type.
        module.factory<AttachmentRepository> { ZendeskSupportRequestRepository(get(), get()) }
    }
}
