/*
 * Handles a save tap on the timezone settings screen. With no region selected it pops the route,
 * and when the repository refuses a change it shows the same-day error. When the selection differs
 * from the current region, it enqueues a confirmation alert. Confirming launches saveRegion on the
 * io dispatcher, and cancelling does nothing.
 */
package app.settings.timezone

import alert.dialog.AlertModel
import kotlinx.coroutines.launch
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.region4.Region
import com.evraro.ft.R
import androidx.lifecycle.viewModelScope

class SettingsTimezoneSaveClickedContinuation(
    private val viewModel: SettingsTimezoneViewModel
) {
    suspend fun invokeSuspend() {
        // With nothing selected there is nothing to save, so leaving the screen is the whole
        // outcome.
        if (viewModel.stateFlow.value.selectedRegion == null) {
            viewModel.router.pop()
            return
        }
        // This check runs before the comparison with the current region, so the error appears even
        // when the selection matches the current region.
        if (!viewModel.timezoneRepository.isAllowedToChangeRegion()) {
            viewModel.showError(viewModel.regionUiMapper.strings.get(R.string.settingTimezoneErrorSameDay))
            return
        }
        val regionToSave = viewModel.stateFlow.value.selectedRegion
        // Only ask for confirmation when the chosen region differs from the current one
        val adjustedRegion = if (regionToSave != null && viewModel.selectedRegion.value != regionToSave.code) regionToSave else null
        val regionName = adjustedRegion?.name
        // When the selection equals viewModel.selectedRegion, no alert is enqueued and the method
        // returns without changing anything.
        if (adjustedRegion != null) {
            val positiveAction = SaveClickedRegionAction(viewModel, adjustedRegion)
            val stringProvider = viewModel.regionUiMapper.strings
            // Tapping outside the alert counts as a cancel because cancelOnTouchOutside is true,
            // and it runs NoOpCancelAction.
            viewModel.featureFlags.enqueue(
                AlertModel.Alert(
                    title = stringProvider.get(R.string.settings_timezone_confirmation_title),
                    description = stringProvider.get(R.string.settings_timezone_confirmation_description),
                    confirm = ConfirmAction(
                        customText = stringProvider.getFormattedString(R.string.settings_timezone_change_action, regionName.orEmpty()),
                        isCritical = true,
                        onConfirm = positiveAction
                    ),
                    cancel = CancelAction(
                        customText = null,
                        cancelOnTouchOutside = true,
                        onCancel = NoOpCancelAction
                    )
                ),
                true
            )
        }
    }

    /**
     * Runs on confirm and launches the save on viewModelScope with viewModel.dispatchers.io(), so
     * the save is tied to the view model's lifetime rather than the alert callback.
     */
    private class SaveClickedRegionAction(
        private val viewModel: SettingsTimezoneViewModel,
        private val region: Region
    ) : () -> Unit {
        override fun invoke() {
            viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                viewModel.saveRegion(region.code)
            }
        }
    }

    /**
     * A shared no-op, so a cancel leaves the state and the saved region untouched.
     */
    private object NoOpCancelAction : () -> Unit {
        override fun invoke() {}
    }
}
