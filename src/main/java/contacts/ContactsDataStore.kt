/*
 * Wraps a nullable stored contact list and exposes it as a ContactsState flow. Each mutator
 * rewrites the stored list through source.update, and a null list stays null. markSentById returns
 * the Update it produced, and saveRows hands such an Update to source.revert.
 */
package contacts

import app.common.util.Update
import app.common.util.stateInWhileSubscribed
import app.datastores.DataStoreRow
import app.entities.Contact
import app.entities.ContactsState
import app.entities.FriendRequestStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class ContactsDataStore(
    private val source: DataStoreRow<List<Contact>>,
    scope: CoroutineScope,
) {
    /**
     * Null lists are filtered out, so subscribers see Empty until the source first holds a list.
     * The cast widens the element type so stateIn can use Empty as its initial value.
     */
    val rows: StateFlow<ContactsState> = source
        .state
        .filterNotNull()
        .map { ContactsState.WithContacts(it) as ContactsState }
        .stateInWhileSubscribed(scope, initialValue = ContactsState.Empty)

    /**
     * Only contacts whose basicUser uid equals id get status Sent. Contacts without a basicUser
     * never match and are kept unchanged.
     */
    suspend fun markSentById(id: String): Update<List<Contact>> = source.update { list ->
        list?.map { contact ->
            when (contact.basicUser?.uid == id) {
                true -> contact.copy(basicUser = contact.basicUser?.copy(status = FriendRequestStatus.Sent))
                false -> contact
            }
        }
    }

    suspend fun replaceAllRows(contacts: List<Contact>) {
        source.update { contacts }
    }

    suspend fun excludeByValue(value: String) =
        source.update { list ->
            list?.filterNot { contact ->
                contact.basicUser?.uid == value
            }
        }

    /**
     * Rewrites the stored list rather than only reading it, dropping Sent contacts. Contacts with
     * a null basicUser are kept because their null status is not Sent.
     */
    suspend fun fetchNotSent() =
        source.update { list ->
            list?.filter { contact ->
                contact.basicUser?.status != FriendRequestStatus.Sent
            }
        }

    suspend fun saveRows(update: Update<List<Contact>>) {
        source.revert(update)
    }
}
