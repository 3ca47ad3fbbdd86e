/*
 * On skip, it records the skip and, on the main dispatcher, asks the navigator for the next step.
 * A successful result goes to the event bus, and a failure is ignored.
 */
package app.weltelor

import androidx.lifecycle.viewModelScope
import app.common.util.Failure
import app.common.util.Success
import app.friends.events.FriendsEvent
import kotlinx.coroutines.launch

internal fun ScanContactViewModel.onSkip() {
    viewModelScope.launch(dispatchers.main()) {
        dataStore.track(FriendsEvent.FindFriendsSkip)
        when (val result = navigator.nextStep()) {
            is Success -> {
                eventBus.send(result.value)
            }
            is Failure -> Unit
        }
    }
}
