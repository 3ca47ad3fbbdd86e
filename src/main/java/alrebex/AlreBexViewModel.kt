/*
 * Builds the state for editing a profile visibility and handles the screen's actions. The birthday
 * visibility stored in the polling store is paired with the user's pending choice and a saving
 * flag, then mapped on the default dispatcher into ProfileState.Loaded. Collectors see
 * ProfileState.Empty until the first value is mapped. A click only records a choice, and saving is
 * handed to SaveClickedCoroutine.
 */
package alrebex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import el.FeedbackManager
import app.common.util.zip3
import app.common.util.stateInWhileSubscribed
import kotlinx.coroutines.flow.flowOn
import app.injection2.DispatcherProvider
import app.visibility.ProfileState
import app.visibility.Visibility
import app.deeplink2.DeepLinkNavigator
import app.viewmodel.PollingConfig
import app.viewmodel.PollingRepository
import app.viewmodel.PollingStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AlreBexViewModel(
    internal val navigator: DeepLinkNavigator,
    private val pollingConfig: PollingConfig,
    private val dispatchers: DispatcherProvider,
    internal val pollingRepository: PollingRepository,
    internal val feedbackManager: FeedbackManager,
    pollingStore: PollingStore
) : ViewModel() {
    /**
     * Null means nothing has been picked yet, which keeps the save button disabled.
     */
    internal val selectedVisibility = MutableStateFlow<Visibility?>(null)
    /**
     * True disables the save button whatever is selected.
     */
    internal val isSaving = MutableStateFlow(false)

    val state: StateFlow<ProfileState> = pollingStore
        .observe()
        .map { it.userConfiguredSettings.birthday.visibility }
        .zip3(selectedVisibility, isSaving)
        .map {
            val (visibility, selected, isSaving) = it

            // use the selected value if one is set, else fallback to the settings one
            val realVisibility = pollingConfig.toPrivacyVisibility(visibility, selected)

            // Save is enabled only when a choice is pending and no save is running: a non-null
            // choice with isSaving false gives true, and a null choice or isSaving true gives
            // false.
            ProfileState.Loaded(
                realVisibility,
                isSaving = isSaving,
                isSaveButtonEnabled = !isSaving && selected != null
            )
        }
        .flowOn(dispatchers.default)
        .stateInWhileSubscribed(viewModelScope, ProfileState.Empty)

    fun onBack() = navigator.pop()

    /**
     * Nothing is saved here; this only updates the pending choice that feeds state.
     */
    fun onVisibilityClicked(visibility: Visibility) {
        selectedVisibility.value = visibility
    }

    fun onSaveClicked() {
        // The save runs in viewModelScope, so it is cancelled if the ViewModel is cleared.
        viewModelScope.launch { SaveClickedCoroutine(this@AlreBexViewModel).invoke(this) }
    }
}
