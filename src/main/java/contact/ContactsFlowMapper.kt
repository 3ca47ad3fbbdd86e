/*
 * Turns a flow of contact states into a flow of contact lists. Each upstream state is mapped and
 * emitted in the same order, and an empty state becomes an empty list.
 */
package contact

import app.entities.Contact
import app.entities.ContactsState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactsFlowMapper(val upstream: Flow<ContactsState>) : Flow<List<Contact>> {

    override suspend fun collect(collector: FlowCollector<List<Contact>>) {
        upstream.collect {
            collector.emit(it.toList())
        }

    }

    private fun ContactsState.toList(): List<Contact> = when (this) {
        is ContactsState.WithContacts -> contacts
        is ContactsState.Empty -> listOf()
    }
}
