package app.injection4

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module
import app.permissions.PermissionChecker
import app.permissions.PermissionManager
import app.permissions.PermissionManagerImpl
import app.permissions.PermissionRequestHost
import app.contacts.data.ContactRepository
import app.contacts3.ContactConverter
import app.contacts3.ContactsManager
import app.contacts3.ContactsManagerImpl

/**
 * Koin resolves constructor parameters from this module; factoryOf builds a new ContactConverter
 * per injection.
 */
val CacheModule = module {
    factoryOf(::ContactConverter)
    // Callers asking for ContactsManager get this one shared ContactsManagerImpl.
    singleOf(::ContactsManagerImpl) { bind<ContactsManager>() }
    singleOf(::ContactRepository)
    // One permission manager answers both the checks (the address book read above) and the
    // requests the screens make through its host.
    single { PermissionManagerImpl(PermissionChecker(androidContext())) } binds arrayOf(PermissionManager::class, PermissionRequestHost::class)
}
