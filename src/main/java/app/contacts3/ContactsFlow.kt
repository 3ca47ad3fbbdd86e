/*
 * Wraps a flow of contact lists so that each list is filtered again as it is emitted. A wrapping
 * collector keeps only the contacts whose name contains the account type.
 */
package app.contacts3

import app.entities.Contact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactsFlow(private val flow: Flow<List<Contact>>, private val accountType: String) : Flow<List<Contact>> {
  override suspend fun collect(collector: FlowCollector<List<Contact>>) =
    flow.collect(
      FilteredCollector(collector, accountType)
    )

  private class FilteredCollector(
    private val collector: FlowCollector<List<Contact>>,
    private val accountType: String
  ) : FlowCollector<List<Contact>> {
    override suspend fun emit(contacts: List<Contact>) =
      collector.emit(contacts.filter {
        // The match is case-sensitive, and an empty account type keeps every contact.
        it.name.contains(accountType)
      })
  }
}
