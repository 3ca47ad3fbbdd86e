package app.pelnolia

import contacts.ContactsRefreshMode
import kotlinx.coroutines.CoroutineScope

internal class RefreshContactsCoroutine(
    private val viewModel: JalvitixViewModel,
    private val refreshMode: ContactsRefreshMode,
) : suspend CoroutineScope.() -> Unit {

    /**
     * Uses the mode fixed at construction and runs on whatever dispatcher the launcher picked.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val contacts = viewModel.sources.contacts
        contacts.refreshContacts(
            refreshMode
        )
    }
}
