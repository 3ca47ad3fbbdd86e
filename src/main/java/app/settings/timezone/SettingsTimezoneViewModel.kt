/*
 * Backs the timezone settings screen by merging a local RegionState with the repository's region
 * list and current-region value into one RegionViewState. The local state holds the pending pick,
 * a saving flag and an error. Creating the view model forces a region refresh in the background.
 * UI events enter through onRegionSelected and onSaveClicked, and the extension functions in this
 * package update stateFlow and call setLoading and showError. Those two launch their own
 * coroutines on the IO dispatcher, so each state change lands after the call returns.
 */
package app.settings.timezone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.stateInWhileSubscribed
import app.common.util.zip3
import contacts.ContactsRefreshMode
import app.deeplink2.DeepLinkNavigator
import dialogs.DialogQueue as FeatureFlags
import app.region.RegionUiMapper
import app.region.RegionUseCase
import app.region4.Regions
import app.settings.region.RegionListState
import app.settings.region.RegionState
import app.settings.region.RegionUi
import app.settings.region.RegionViewState
import app.settings.region.SaveState
import app.injection2.DispatcherProvider
import com.evraro.ft.R
import app.collections.toReadOnlyList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsTimezoneViewModel(
    internal val dispatchers: DispatcherProvider,
    internal val regionUiMapper: RegionUiMapper,
    internal val timezoneRepository: RegionUseCase,
    val router: DeepLinkNavigator,
    val analytics: AnalyticsSink,
    internal val featureFlags: FeatureFlags,
) : ViewModel() {
    internal val stateFlow: MutableStateFlow<RegionState> =
        MutableStateFlow(
            RegionState(
                isSaving = false,
                selectedRegion = null,
                error = null,
            ),
        )

    /**
     * Holds an empty list until the repository emits, and the init block checks this to decide
     * whether a failed refresh is reported.
     */
    private val regions: StateFlow<Regions> =
        timezoneRepository.zoneFlow.stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = Regions(emptyList()),
        )

    /**
     * Holds the profile's current region as the repository reports it, which viewState compares
     * against the pending pick to derive the save state.
     */
    internal val selectedRegion: StateFlow<String> =
        timezoneRepository.nameFlow.stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = "",
        )

    val viewState: StateFlow<RegionViewState> =
        zip3(stateFlow, regions, selectedRegion).map { (state, regions, selectedRegion) ->
            val selectedRegionCode = state.selectedRegion?.code ?: selectedRegion
            RegionViewState(
                listViewState = RegionListState.Success(
                    regions.list.map { region ->
                        RegionUi(
                            icon = regionUiMapper.iconMapper.getRegionIcon(region.code),
                            name = region.name,
                            code = region.code,
                            isCurrentProfileTimeZone = region.code == selectedRegionCode,
                        )
                    }.toReadOnlyList(),
                ),
                saveState = when {
                    state.isSaving -> SaveState.SavingSaveState
                    // A pending pick that differs from the stored value gives SavedSaveState. For
                    // example, with stored value A, tapping B gives Saved, while tapping A again
                    // gives Idle.
                    selectedRegionCode != selectedRegion -> SaveState.SavedSaveState
                    else -> SaveState.IdleSaveState
                },
                error = state.error,
            )
        }.stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = RegionViewState(
                listViewState = RegionListState.ErrorRegionListState,
                saveState = SaveState.IdleSaveState,
                error = null,
            ),
        )

    init {
        viewModelScope.launch(dispatchers.io()) {
            // ForceRefresh is requested on every creation, and it runs on the IO dispatcher so the
            // refresh stays off the main thread.
            val result = timezoneRepository.zoneSource.refreshRegions(ContactsRefreshMode.ForceRefresh)
            if (result is Failure) {
                // A failed refresh is only reported when there is no region list to show.
                if (regions.value.list.isEmpty()) {
                    showError(regionUiMapper.strings.get(R.string.general_error_retry))
                }
            }
        }
    }

    /**
     * Returns immediately, and the error reaches stateFlow only when the launched coroutine runs.
     */
    internal fun showError(message: String?) {
        viewModelScope.launch(dispatchers.io()) {
            setErrorState(message)
        }
    }

    fun onRegionSelected(region: RegionUi) {
        viewModelScope.launch { selectRegion(region) }
    }

    fun onSaveClicked() {
        // Delegates saving to SettingsTimezoneSaveClickedContinuation, built with this view model
        // and run in viewModelScope, so the save is cancelled if the view model is cleared.
        viewModelScope.launch { SettingsTimezoneSaveClickedContinuation(this@SettingsTimezoneViewModel).invokeSuspend() }
    }

    /**
     * Launched on the IO dispatcher like showError, so the saving flag changes after this call
     * returns.
     */
    internal fun setLoading(isSaving: Boolean) {
        viewModelScope.launch(dispatchers.io()) {
            stateFlow.update { it.copy(isSaving = isSaving) }
        }
    }
}
