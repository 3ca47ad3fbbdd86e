package app.contacts.data

import app.entities.Contact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The phone's address book as last read by ContactsManagerImpl; every refresh reads it again and
 * replaces what is kept here.
 */
class ContactRepository {
    private val stored = MutableStateFlow<List<Contact>>(emptyList())

    fun contacts(): Flow<List<Contact>> = stored

    suspend fun save(contacts: List<Contact>) {
        stored.value = contacts
    }

    suspend fun clear() {
        stored.value = emptyList()
    }
}
