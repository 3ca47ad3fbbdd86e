/*
 * Handles a granted contacts permission by recording it, showing loading, force-refreshing
 * contacts and then calling loadContacts. If the refresh fails, the state becomes an error whose
 * retry action records the retry and runs this whole function again.
 */
package app.weltelor

import androidx.lifecycle.viewModelScope
import app.common.util.Failure
import app.common.util.Success
import app.friends.events.FriendsEvent
import com.evraro.ft.R
import contacts.ContactsRefreshMode
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun ScanContactViewModel.onContactPermissionGranted() {
    viewModelScope.launch(dispatchers.io()) {
        dataStore.track(FriendsEvent.GrantAccessContacts(true))
        uiState.value = WelteLorViewState.Loading(null)
        // Keep the loading state for at least 300 ms
        val loadingStateDelayDebounce = launch {
            delay(300)
        }
        val contactRefreshJob = async {
            refreshContactsUseCase(ContactsRefreshMode.ForceRefresh)
        }
        // The refresh and the 300 ms timer run at the same time, so the wait is the longer of the
        // two. For example, a 100 ms refresh still waits 300 ms.
        loadingStateDelayDebounce.join()
        when (val refreshResult = contactRefreshJob.await()) {
            is Success -> Unit
            is Failure -> {
                uiState.update {
                    WelteLorViewState.Error(stringResolver.get(R.string.setup_contactsScan_error)) {
                        dataStore.track(
                            FriendsEvent.FindFriendsRetry
                        )
                        onContactPermissionGranted()
                    }
                }
            }
        }
        loadContacts()
    }
}
