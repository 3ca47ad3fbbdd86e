/*
 * Builds the account-deletion confirmation alert and enqueues it on the profile repository, with
 * true as the second argument. The description string is formatted with the value 15. Confirming
 * starts the approve step on a coroutine. Cancelling runs a no-op callback, and touching outside
 * the alert does not dismiss it.
 */
package app.deleteaccount

import alert.dialog.AlertModel
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import com.evraro.ft.R
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class OnDeleteConfirmClickedAction(
    private val viewModel: SettingsDeleteMyAccountViewModel
) {
    operator fun invoke() {
        val resources = viewModel.resourceProvider
        viewModel.profileRepository.enqueue(
            AlertModel.Alert(
                title = resources.get(R.string.legacy_deletedAccount_Title),
                description = resources.getFormattedString(R.string.legacy_deletedAccount_Descriptiond, 15),
                confirm = ConfirmAction(
                    customText = resources.get(R.string.general_delete_button_confirm),
                    isCritical = true,
                    onConfirm = {
                        viewModel.viewModelScope.launch(viewModel.dispatchers.background()) {
                            // Launched in viewModelScope on the background dispatcher so the
                            // suspend approve step can run after the dialog callback returns, and
                            // is cancelled if the view model is cleared.
                            OnDeletePopupConfirmApproveClickedAction(viewModel)()
                        }
                    }
                ),
                cancel = CancelAction(
                    customText = resources.get(R.string.general_delete_button_cancel),
                    cancelOnTouchOutside = false,
                    onCancel = CancelDeleteCallback
                )
            ),
            true
        )
    }
}
