/*
 * Starts a forced contacts refresh by launching RefreshContactsCoroutine with ForceRefresh in the
 * view model's scope on the IO dispatcher, so the handler returns at once.
 */
package app.pelnolia

import androidx.lifecycle.viewModelScope
import contacts.ContactsRefreshMode
import kotlinx.coroutines.launch

internal class RefreshContactsReference(
    private val viewModel: JalvitixViewModel,
) : Function0<Unit> {

    override fun invoke() {
        val refreshMode = ContactsRefreshMode.ForceRefresh
        viewModel.viewModelScope.launch(
            context = viewModel.dispatchers.io(),
            block = RefreshContactsCoroutine(viewModel, refreshMode)
        )
    }
}
