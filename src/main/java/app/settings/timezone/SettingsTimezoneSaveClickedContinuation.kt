package app.settings.timezone

import alert.dialog.AlertModel
import coroutines.CoroutineHelper
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.region4.Region
import com.evraro.ft.R
import androidx.lifecycle.viewModelScope

/**
 * Handles a save click: with no region chosen it pops back, if the timezone cannot be updated
 * today it shows an error, and otherwise it asks for confirmation before saving.
 */
class SettingsTimezoneSaveClickedContinuation(
    private val viewModel: SettingsTimezoneViewModel
) {
    suspend fun invokeSuspend() {
        // Nothing to save, so leave the screen without touching the repository.
        if (viewModel.uiState.value.regionState == null) {
            viewModel.router.pop()
            return
        }
        // The same-day rule is checked before any dialog, so the user never confirms a change that
        // would be refused.
        if (!viewModel.timezoneRepository.canUpdateTimezone()) {
            viewModel.showError(viewModel.regionUiMapper.stringProvider.get(R.string.settingTimezoneErrorSameDay))
            return
        }
        val regionToSave = viewModel.uiState.value.regionState
        // Only ask for confirmation when the chosen region differs from the current one
        val adjustedRegion = if (regionToSave != null && viewModel.selectedRegion.value != regionToSave.code) regionToSave else null
        val regionName = adjustedRegion?.name
        // Picking the region that is already selected does nothing: no dialog, no save, no pop.
        if (adjustedRegion != null) {
            val positiveAction = SaveClickedRegionAction(viewModel, adjustedRegion)
            val stringProvider = viewModel.regionUiMapper.stringProvider
            viewModel.featureFlags.showAlert(
                AlertModel.Alert(
                    title = stringProvider.get(R.string.settings_timezone_confirmation_title),
                    description = stringProvider.get(R.string.settings_timezone_confirmation_description),
                    positiveAction = ConfirmAction(
                        title = stringProvider.getFormattedString(R.string.settings_timezone_change_action, regionName),
                        enabled = true,
                        action = positiveAction
                    ),
                    negativeAction = CancelAction(
                        title = null,
                        enabled = true,
                        action = NoOpCancelAction
                    )
                ),
                true
            )
        }
    }

    private class SaveClickedRegionAction(
        private val viewModel: SettingsTimezoneViewModel,
        private val region: Region
    ) : () -> Unit {
        override fun invoke() {
            // Saving starts only after confirmation and runs on the io dispatcher within the view
            // model's scope.
            CoroutineHelper.launch(
                scope = viewModel.viewModelScope,
                coroutineDispatcher = viewModel.dispatchers.io(),
                coroutineBlock = SaveRegionCoroutine(
                    viewModel = viewModel,
                    regionCode = region.code
                )
            )
        }
    }

    /**
     * Cancelling saves nothing and leaves the state unchanged.
     */
    private object NoOpCancelAction : () -> Unit {
        override fun invoke() {}
    }
}
