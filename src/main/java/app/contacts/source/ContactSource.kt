package app.contacts.source

import app.entities.Moment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Exposes contacts and changes as streams, plus suspend operations to upload and look up contacts.
 */
interface ContactSource {
    fun observeContacts(): Flow<Moment?>

    fun observeChanges(): MutableSharedFlow<Moment>

    suspend fun uploadContact(moment: Moment)

    suspend fun lookupContact(regionCode: String)
}
