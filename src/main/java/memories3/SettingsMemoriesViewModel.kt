/*
 * Drives a settings screen that shows whether memories are on and lets the user switch them. At
 * construction the view model subscribes to the memories term from the terms repository and maps
 * each emission into a ViewState, which it exposes through stateFlow. Disabling first queues a
 * confirmation alert, and only its confirm callback records analytics and calls
 * setActivated(false); enabling goes straight to setActivated(true). Failures are handed to the
 * feedback manager's displayError, while success does nothing here, so the screen changes only
 * when the observed term emits again.
 */
package memories3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.common.util.Failure
import app.common.util.Success
import app.deeplink2.DeepLinkNavigator
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.entities.LoadState
import app.entities.Term
import app.injection2.DispatcherProvider
import alert.dialog.AlertModel
import com.evraro.ft.R
import dialogs.DialogQueue
import el.FeedbackManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import memories.MemoriesRepository
import terms.TermsRepository

class SettingsMemoriesViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val memoriesRepository: MemoriesRepository,
    private val memoriesCardFactory: MemoriesStatesFactory,
    private val stringResources: StringProvider,
    private val memoriesSyncer: FeedbackManager,
    private val analytics: AnalyticsSink,
    private val dialogNavigator: DialogQueue,
    val settingsRouter: DeepLinkNavigator
) : ViewModel() {

    /**
     * Holds Idle until the first term emission arrives; only the init collector writes to it.
     */
    private val state = MutableStateFlow<ViewState>(ViewState.Idle)
    val stateFlow: StateFlow<ViewState> = state.asStateFlow()

    init {
        // The collection runs on the io dispatcher for as long as viewModelScope lives, and each
        // emission builds a fresh state without reading the previous one.
        viewModelScope.launch(dispatcherProvider.io()) {
            memoriesRepository.termsRepository
                .getTerm(TermsRepository.TermType.memories)
                .collect { memoriesStatus ->
                    state.update {
                        // Accepted yields only enabledCard, Declined only disabledCard, and
                        // NotLoaded and Unknown both yield the two cards with no title or
                        // subtitle, so every Loaded built here has at least one card.
                        when (memoriesStatus) {
                            // Before the term has loaded, both cards are offered because the
                            // current choice is not yet known.
                            LoadState.NotLoaded -> ViewState.Loaded(
                                title = null,
                                subtitle = null,
                                enabledCard = memoriesCardFactory.inactiveTexts(),
                                disabledCard = memoriesCardFactory.activeTexts(),
                            )

                            is LoadState.Loaded -> when (memoriesStatus.term.status) {
                                is Term.Status.Accepted -> ViewState.Loaded(
                                    title = stringResources[R.string.settings_memories_activate_status_title],
                                    subtitle = stringResources[R.string.settings_memories_activated_description],
                                    enabledCard = memoriesCardFactory.inactiveTexts(),
                                    disabledCard = null,
                                )

                                is Term.Status.Declined -> ViewState.Loaded(
                                    title = stringResources[R.string.settings_memories_deactivate_status_title],
                                    subtitle = stringResources[R.string.settings_memories_deactivated_description],
                                    enabledCard = null,
                                    disabledCard = memoriesCardFactory.activeTexts(),
                                )

                                is Term.Status.Unknown -> ViewState.Loaded(
                                    title = null,
                                    subtitle = null,
                                    enabledCard = memoriesCardFactory.inactiveTexts(),
                                    disabledCard = memoriesCardFactory.activeTexts(),
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * This only queues the alert, so nothing changes until the user confirms; cancelling runs an
     * empty callback.
     */
    fun disableMemories() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // The confirm action takes a reference to onDeactivateConfirmed rather than running it
            // inline, so deactivation starts only from the alert.
            dialogNavigator.enqueue(
                alert = AlertModel.Alert(
                    title = stringResources[R.string.settings_memories_deactivate_and_delete],
                    description = stringResources[R.string.settings_memories_deactivated_description],
                    confirm = ConfirmAction(
                        customText = stringResources[R.string.settings_memories_deactivate_row_button],
                        isCritical = true,
                        onConfirm = ::onDeactivateConfirmed
                    ),
                    cancel = CancelAction(
                        customText = stringResources[R.string.general_cancel],
                        cancelOnTouchOutside = true,
                        onCancel = { }
                    ),
                ),
                dismissOnAction = true,
            )
        }
    }

    /**
     * This is reached only through the alert's confirm action. Analytics is tracked before
     * setActivated, so the tap is recorded even when the call fails.
     */
    private fun onDeactivateConfirmed() {
        viewModelScope.launch(dispatcherProvider.io()) {
            analytics.track(AnalyticsEvent.MemoriesDisableTapped)
            when (val result = memoriesRepository.setActivated(false)) {
                is Failure -> memoriesSyncer.displayError(result.error)
                is Success -> Unit
            }
        }
    }

    /**
     * Unlike disabling, enabling needs no confirmation. Analytics is likewise tracked before the
     * repository call.
     */
    fun enableMemories() {
        viewModelScope.launch(dispatcherProvider.io()) {
            analytics.track(AnalyticsEvent.MemoriesEnableTapped)
            when (val result = memoriesRepository.setActivated(true)) {
                is Failure -> memoriesSyncer.displayError(result.error)
                is Success -> Unit
            }
        }
    }

    /**
     * Holds the texts for one activation card, which the factory produces as inactiveTexts or
     * activeTexts.
     */
    data class MemoriesActivationCard(
        val cardTitle: String,
        val cardText: String,
        // label of the button
        val buttonText: String,
    )

    /**
     * The screen state: Idle before any term emission, then Loaded, where a null title, subtitle
     * or card means that element is absent.
     */
    sealed interface ViewState {
        object Idle : ViewState
        data class Loaded(
            val title: String?,
            val subtitle: String?,
            val enabledCard: MemoriesActivationCard?,
            val disabledCard: MemoriesActivationCard?
        ) : ViewState
    }
}
