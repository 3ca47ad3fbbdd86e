package app.contacts.source

import app.entities.Moment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Exposes contacts and changes as streams, plus suspend operations to save a moment and to fetch one.
 */
interface ContactSource {
    fun observeContacts(): Flow<Moment?>

    fun observeChanges(): MutableSharedFlow<Moment>

    suspend fun saveMoment(moment: Moment)

    suspend fun fetchMoment(regionCode: String)
}
