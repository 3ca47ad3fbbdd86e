package app.pelnolia

import androidx.lifecycle.viewModelScope
import app.paging.refresh
import contacts.ContactsRefreshMode
import kotlinx.coroutines.launch

/*
 * The friends screen's reloads: a pulled tab reloads its own list (TabActionLambda), and the
 * suggestions page reloads when it is shown (JalvitixScreenEffect).
 */

internal fun JalvitixViewModel.launchRefreshFriends() {
    viewModelScope.launch(dispatchers.io()) { sources.friends.pager.refresh() }
}

internal fun JalvitixViewModel.launchRefreshReceivedRequests() {
    viewModelScope.launch(dispatchers.io()) { sources.receivedRequests.pager.refresh() }
}

/** The suggestions' loader reads and sends the contacts too (SuggestionsUseCase.loadSuggestions). */
internal fun JalvitixViewModel.refreshSuggestions() {
    viewModelScope.launch(dispatchers.io()) { sources.suggestions.load(ContactsRefreshMode.Manual) }
}

/** As the screen's first load: Initial loads are throttled. */
internal fun JalvitixViewModel.launchRefreshSuggestionsAndContacts() {
    viewModelScope.launch(dispatchers.io()) { sources.suggestions.load(ContactsRefreshMode.Initial) }
}
