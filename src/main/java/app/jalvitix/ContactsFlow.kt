/*
 * Re-emits each state from the wrapped flow; a WithContacts state is rebuilt with only the
 * filtered contacts, and other states pass through unchanged.
 */
package app.jalvitix

import app.entities.ContactsState
import app.entities.FriendRequestStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContactsFlow(private val downstream: Flow<ContactsState>) : Flow<ContactsState> {

    override suspend fun collect(
        collector: FlowCollector<ContactsState>
    ) {
        downstream.collect(object : FlowCollector<ContactsState> {
            override suspend fun emit(value: ContactsState) {
                var newValue = value
                if (value is ContactsState.WithContacts) {
                    // Keep only contacts whose user status is Unknown or Sent
                    val withContacts = value.contacts.filter {
                        // A missing basicUser or status yields null, which is not true, so the
                        // contact is dropped.
                        it.basicUser?.status?.let {
                            arrayOf(FriendRequestStatus.Unknown, FriendRequestStatus.Sent).any { entry -> entry == it }
                        } == true
                    }
                    // A list with every contact removed still yields WithContacts, not Empty.
                    newValue = ContactsState.WithContacts(withContacts)
                }
                collector.emit(newValue)
            }
        })
    }

}
