package app.pelnolia

import contacts.ContactsRefreshMode

internal class RefreshContactsCoroutine(
    private val viewModel: JalvitixViewModel,
    private val refreshMode: ContactsRefreshMode
) {
    suspend fun run() {
        // The mode is fixed at construction and passed through unchanged.
        viewModel.job.contacts.refreshContacts(refreshMode)
    }
}
