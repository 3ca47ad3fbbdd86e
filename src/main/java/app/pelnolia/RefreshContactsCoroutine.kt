package app.pelnolia

import app.relationship.delegates.ContactsRefreshMode

internal class RefreshContactsCoroutine(
    private val viewModel: JalvitixViewModel,
    private val refreshMode: ContactsRefreshMode
) {
    suspend fun run() {
        // The mode is fixed at construction and passed through unchanged.
        viewModel.job.contacts.refreshContacts(refreshMode)
    }
}
