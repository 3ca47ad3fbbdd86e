/*
 * Drives the delete-account reasons screen, exposing read-only flows for loading, the free-text
 * reason and the screen content, while clicks are handed to action objects. Content starts as
 * Loading and, once the init coroutine on the background dispatcher runs, holds a Loaded state
 * rebuilt whenever the set of checked ids changes. Reason rows are built once from string
 * resources; their checked flags are derived from that shared set rather than stored.
 */
package app.deleteaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.data.myuser.MyUserRepository
import app.deeplink2.DeepLinkNavigator
import app.injection2.DispatcherProvider
import app.logout.LogoutUseCase
import com.evraro.ft.R
import dialogs.DialogQueue
import el.FeedbackManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class SettingsDeleteMyAccountViewModel(
    internal val dispatchers: DispatcherProvider,
    private val navigator: DeepLinkNavigator,
    internal val myUserRepository: MyUserRepository,
    internal val resourceProvider: StringProvider,
    internal val eventLogger: AnalyticsSink,
    internal val settingsRepository: LogoutUseCase,
    internal val deleteAccountRepository: FeedbackManager,
    internal val profileRepository: DialogQueue,
) : androidx.lifecycle.ViewModel() {

    /**
     * analyticsId is the key matched against the checked set; isChecked is overwritten on every
     * rebuild.
     */
    data class Reason(val analyticsId: String, val text: String, val isChecked: Boolean)

    sealed interface ReasonsScreenState {
        object Loading : ReasonsScreenState
        data class Loaded(val reasons: List<Reason>, val isOtherChecked: Boolean) : ReasonsScreenState
    }

    internal val v_isLoading = MutableStateFlow(false)
    val isLoading = v_isLoading.asStateFlow()

    internal val v_confirmationText = MutableStateFlow("")
    val confirmationText = v_confirmationText.asStateFlow()

    /**
     * A single-emission flow, so combine re-emits only when checkedReasons changes.
     */
    private val reasons = flowOf(
        listOf(
            Reason("bug", resourceProvider.get(R.string.legacy_deleteAccountFirstReason), false),
            Reason("friend", resourceProvider.get(R.string.legacy_deleteAccountSecondReason), false),
            Reason("use", resourceProvider.get(R.string.legacy_deleteAccountThirdReason), false),
            Reason("understand", resourceProvider.get(R.string.legacy_deleteAccountFourthReason), false),
        )
    )

    /**
     * Checked ids, with "other" standing for the free-text option; as a set, adding an id twice
     * changes nothing.
     */
    internal val checkedReasons = MutableStateFlow<Set<String>>(emptySet())
    private val v_content = MutableStateFlow<ReasonsScreenState>(ReasonsScreenState.Loading)
    val content = v_content.asStateFlow()

    init {
        eventLogger.track(AnalyticsEvent.DeleteAccount.Screen.Viewed)

        viewModelScope.launch(dispatchers.background()) {
            // For example, checked {"use", "other"} ticks only the third reason and sets
            // isOtherChecked; ids matching no reason are otherwise ignored.
            reasons
                .combine(checkedReasons) { reasons, checked ->
                    ReasonsScreenState.Loaded(
                        reasons = reasons.map { item -> item.copy(isChecked = checked.contains(item.analyticsId)) },
                        isOtherChecked = checked.contains("other")
                    )
                }
                .collect { v_content.value = it }
        }
    }

    /**
     * Builds a new action object around this view model and runs it at once.
     */
    fun onReasonClicked(analyticsId: String) = OnReasonClickedAction(this, analyticsId)()

    fun onReasonOtherTextChanged(text: String) {
        v_confirmationText.value = text
    }

    fun onDeleteConfirmClicked() = OnDeleteConfirmClickedAction(this)()

    /**
     * Uses viewModelScope's own dispatcher, not the background one, and is cancelled with the
     * scope when the view model is cleared.
     */
    fun onChangedMindClicked() {
        viewModelScope.launch { onChangedMind(navigator) }
    }

    companion object {
        /** The analytics id of the free-text reason. */
        const val OTHER_REASON_ID = "other"
    }


}
