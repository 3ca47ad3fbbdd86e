/*
 * Builds the loaded screen state from contact lists and a list of friend uids. It gives each
 * contact a status and wires up a refresh callback that reloads on the IO dispatcher.
 */
package app.weltelor

import androidx.lifecycle.viewModelScope
import app.entities.ContactLists
import app.entities.FriendRequestStatus
import com.evraro.ft.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Transforms [ContactLists] into [Loaded].
 */
internal class ContactListBuilder(
        private val viewModel: ScanContactViewModel
) {
    fun build(contacts: ContactLists, friendsList: List<String>) = Loaded(
            primaryButtonTextId = R.string.general_continue,
            onRefresh = RefreshContactsAction(viewModel),
            contactListOnApp = contacts.contactsOnApp.map {
                // Order matters: a uid in friendsList wins over a sent request, so a user who is
                // both is marked FRIEND. A contact without basicUser gets null here and falls back
                // to SUGGESTION below.
                val status = when {
                    it.basicUser == null -> null
                    it.basicUser.uid in friendsList -> ContactStatus.FRIEND
                    it.basicUser.status == FriendRequestStatus.Sent -> ContactStatus.REQUEST_SENT
                    else -> ContactStatus.SUGGESTION
                }

                ContactListItem(it, status ?: ContactStatus.SUGGESTION)
            }.toImmutableList(),
            contactListNotOnApp = contacts.contactsNotOnApp.map {
                // Contacts not on the app always get SUGGESTION.
                ContactSuggestion(it, ContactStatus.SUGGESTION)
            }.toImmutableList()
    )

    /**
     * Each call launches its own load coroutine in viewModelScope on the IO dispatcher.
     */
    private class RefreshContactsAction(private val viewModel: ScanContactViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                viewModel.load()
            }
        }
    }
}
