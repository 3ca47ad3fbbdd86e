/*
 * Builds a Koin module of factory definitions, so each lookup of one of these types creates a new
 * instance. Each definition creates its factory object and calls it with the Koin scope and the
 * injection parameters. The result is then cast to the type it is registered under.
 */
package app.di.factories3

import app.domain.mypost.PostRepositoryHolder
import app.domain.mypost.PostRepositoryProvider
import config.ContactPermissionChecker
import contact.ContactsHolder
import contact.ContactsRepositoryHolder
import contact.ContactsRepositoryHolder2
import contact.ContactsUseCaseHolder
import contact.RefreshContactsUseCase
import org.koin.dsl.module
import refresh.RefreshUseCase

/**
 * Registers the factories of this package whose types no other module provides, each under the type
 * it builds.
 */
val storesModule = module {
    // it is the parameters holder given to the lookup, passed on unchanged.
    factory { PrimaryStoreFactory()(this, it) as ContactsHolder }
    factory { SecondaryStoreFactory()(this, it) as ContactsRepositoryHolder }
    factory { TertiaryStoreFactory()(this, it) as ContactsUseCaseHolder }
    factory { FeedStoreFactory()(this, it) as ContactsRepositoryHolder2 }
    factory { ClockStoreFactory()(this, it) as PostRepositoryHolder }
    factory { ClockStoreLegacyFactory()(this, it) as PostRepositoryProvider }
    factory { ConfigCacheProviderFactory()(this, it) as ContactPermissionChecker }
    factory { ProfileRepositoryFactory()(this, it) as RefreshContactsUseCase }
    factory { SessionRepositoryFactory()(this, it) as RefreshUseCase }
}
