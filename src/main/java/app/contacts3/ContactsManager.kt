/*
 * Declares how to refresh contacts from a source, read the cached list, clear it, and observe
 * contacts by account name.
 */
package app.contacts3

import app.common.util.Result
import app.entities.Contact
import kotlinx.coroutines.flow.Flow

interface ContactsManager {
    suspend fun refresh(countryCode: String?, contactSource: String?): Result<Any, Unit>
    suspend fun getCachedContacts(): List<Contact>
    suspend fun clearContacts()
    fun getContacts(accountName: String): Flow<List<Contact>>
}
