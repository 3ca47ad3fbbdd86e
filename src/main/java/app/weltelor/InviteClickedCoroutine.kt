/*
 * On an invite tap, one IO coroutine emits the SMS invite event for the number. Another, once
 * contacts are loaded, counts and tracks the invite and maps each not-on-app contact that
 * ContainsQueryFilter(phoneNumber) accepts through ContactStatusMapper.
 */
package app.weltelor

import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

fun ScanContactViewModel.onInviteClicked(phoneNumber: String) {
    viewModelScope.launch {
        // Both launches use viewModelScope directly, so they run independently and in no fixed
        // order.
        viewModelScope.launch(dispatchers.io()) {
            sendMessage(phoneNumber)
        }
        viewModelScope.launch(dispatchers.io()) {
            updateIfContactLoaded { state ->
                invitedCount++
                dataStore.track(ContactInvited())
                state.copy(
                    contactListNotOnEvraRo = state.contactListNotOnEvraRo.map { contactState ->
                        if (ContainsQueryFilter(phoneNumber)(contactState)) {
                            ContactStatusMapper()(contactState)
                        } else {
                            contactState
                        }
                    }.toImmutableList()
                )
            }
        }
    }
}
