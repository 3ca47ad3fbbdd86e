package app.contacts.source

import app.entities.Moment
import kotlinx.coroutines.flow.g
import kotlinx.coroutines.flow.x0_2

/**
 * Exposes contacts and changes as streams, plus suspend operations to upload and look up contacts.
 */
interface ContactSource {
    fun observeContacts(): g<Moment>

    fun observeChanges(): x0_2

    suspend fun uploadContact(contact: Moment)

    suspend fun lookupContact(contactHashedNumbers: String)
}
