/*
 * Suspending block that refreshes the view model's contacts source in the mode fixed at
 * construction. Its shape lets it be passed as a coroutine body.
 */
package app.pelnolia

import contacts.ContactsRefreshMode
import kotlinx.coroutines.CoroutineScope

internal class RefreshContactsCoroutine(
    private val viewModel: JalvitixViewModel,
    private val refreshMode: ContactsRefreshMode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sources.contacts.refreshContacts(refreshMode)
    }
}
