package app.injection4

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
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
}
