/*
 * Requests the view model's permission through its permission manager; if it is not accepted,
 * tracks GrantAccessContacts(false) and then skips.
 */
package app.weltelor

import androidx.lifecycle.viewModelScope
import app.friends.events.FriendsEvent
import app.permission.rationale.RationaleType
import app.permissions.model.DisplayRationaleWhen
import kotlinx.coroutines.launch

class TriggerAskPermissionCoroutine(
    private val viewModel: ScanContactViewModel
) {
    suspend fun run() {
        val scanResult = viewModel.permissionManager.requestPermission(
            viewModel.permission,
            RationaleType.Contact_Jalvitix,
            DisplayRationaleWhen(true, false)
        )
        if (scanResult.accepted.not()) {
            viewModel.dataStore.track(FriendsEvent.GrantAccessContacts(false))

            // onSkip is launched in viewModelScope on the io dispatcher, so run returns without
            // waiting for it to finish.
            viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                viewModel.onSkip()
            }
        }
    }
}
