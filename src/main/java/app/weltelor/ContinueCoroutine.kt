/*
 * On continue, it records the retry and invite counts and asks the navigator for the next step on
 * the main dispatcher. A successful result goes to the event bus, and a failure is ignored.
 */
package app.weltelor

import androidx.lifecycle.viewModelScope
import app.common.util.Failure
import app.common.util.Success
import app.friends.events.FriendsEvent
import kotlinx.coroutines.launch

fun ScanContactViewModel.onContinue() {
    viewModelScope.launch(dispatchers.main()) {
        dataStore.track(FriendsEvent.FindFriendsContinue(retryCount, invitedCount))
        when (val result = navigator.nextStep()) {
            is Success -> {
                eventBus.send(result.value)
            }
            is Failure -> Unit
        }
    }
}
