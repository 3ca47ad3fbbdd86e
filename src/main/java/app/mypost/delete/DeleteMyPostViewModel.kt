/*
 * Drives the screen for deleting one of the user's posts. The post id comes from saved state, and
 * the post is looked up in the moments stream. The UI state combines four fixed reasons, the
 * checked reason ids, the deleting flag and the user's preferences. Several members are internal
 * so StateMapCollector and OnDeletePopupConfirmClicked, which receive this view model, can read
 * and update its flows. Confirming delete re-reads the post, picks a warning text and queues a
 * critical alert whose confirm action runs the deletion on the io dispatcher.
 */
package app.mypost.delete

import alert.dialog.AlertModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.common.util.combineFlowsOf4
import app.common.util.stateInWhileSubscribed
import app.deeplink2.DeepLinkNavigator
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.domain.mypost.DeleteMyPostUseCase
import app.injection2.DispatcherProvider
import com.evraro.ft.R
import dialogs.DialogQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import posts2.findPostById

class DeleteMyPostViewModel(
    savedStateHandle: SavedStateHandle,
    private val dispatchers: DispatcherProvider,
    internal val navigator: DeepLinkNavigator,
    internal val tracker: DeleteMyPostUseCase,
    internal val resources: StringProvider,
    internal val featureFlags: AnalyticsSink,
    private val dialogHost: DialogQueue,
    internal val analyticsLogger: el.FeedbackManager,
    private val postRepository: app.repository.MomentRepository,
    private val userRepository: app.settings.repository.SettingsRepository,
    internal val eventLogger: app.mypost.delete2.MyPostRedirectUseCase
) : ViewModel() {
    /**
     * Read lazily on first use, and the !! throws if saved state has no "postId" string, so it
     * must be present before uiState or either click handler runs.
     */
    internal val postId by lazy { savedStateHandle.get<String>("postId")!! }
    
    /** The strings and my posts, under the names StateMapCollector reads them by. */
    internal val localisationService get() = resources
    internal val momentsRepository get() = postRepository

    /**
     * Starts empty, and only the read-only view below is public.
     */
    internal val otherReasonText = MutableStateFlow("")
    val otherReasonTextState = otherReasonText.asStateFlow()
    
    /**
     * A single-emission flow of four reasons, all unchecked, whose texts are resolved once when
     * the view model is built; checked state lives separately in checkedReasonIds.
     */
    private val reasons = flowOf(
        listOf(
            Reason(
                analyticsId = "bug",
                text = resources.get(R.string.my_post_delete_my_EvraRo_first_reason),
                isChecked = false
            ),
            Reason(
                analyticsId = "friend",
                text = resources.get(R.string.my_post_delete_my_EvraRo_second_reason),
                isChecked = false
            ),
            Reason(
                analyticsId = "use",
                text = resources.get(R.string.my_post_delete_my_EvraRo_third_reason),
                isChecked = false
            ),
            Reason(
                analyticsId = "understand",
                text = resources.get(R.string.my_post_delete_my_EvraRo_fourth_reason),
                isChecked = false
            )
        )
    )
    
    /**
     * A Set, so checking the same id twice keeps one entry.
     */
    internal val checkedReasonIds = MutableStateFlow<Set<String>>(emptySet())
    internal val isDeleting = MutableStateFlow(false)
    
    /**
     * Stays Initial until the moments contain this post, because null moments and a missing post
     * are dropped. flatMapLatest restarts the combine whenever the post is re-emitted.
     * StateMapCollector maps each combination, the feature flags choosing the warning.
     */
    val uiState: StateFlow<UiState> = postRepository.observeMoments()
        .map { moments -> moments?.findPostById(postId) }
        .filterNotNull()
        .flatMapLatest { post ->
            combineFlowsOf4(
                reasons,
                checkedReasonIds,
                isDeleting,
                userRepository.getPreferences()
            ).let { combined -> flow { combined.collect(StateMapCollector(this, post, this@DeleteMyPostViewModel)) } }
        }
        .flowOn(dispatchers.io())
        .stateInWhileSubscribed(viewModelScope, UiState.Initial)
    
    /**
     * Runs in viewModelScope, so the pop is cancelled if the view model is cleared first.
     */
    fun onChangedMindClicked() {
        viewModelScope.launch {
            navigator.pop()
        }
    }
    
    /**
     * Re-reads the post on each click rather than trusting uiState.
     */
    fun onDeleteConfirmClicked() {
        viewModelScope.launch {
            // first() takes only one emission; null moments or a vanished post end the click with
            // no dialog.
            val moments = postRepository.observeMoments().first() ?: return@launch
            val post = moments.findPostById(postId) ?: return@launch
            
            val popupTitle = resources.get(R.string.sharing_EvraRoContent_DeleteAlertTitle)
            // A warning is chosen only when uiState is Loaded with a non-null deleteWarningText;
            // that loaded text itself is discarded and replaced by one based on the post kind.
            val state = uiState.value as? UiState.Loaded
            val deleteWarningText = state?.deleteWarningText?.let {
                when {
                    // isMainOnTime is tested first, so it wins over isMain. A main post gets the
                    // second-time text only while pending moments exist, and every other case has
                    // no description.
                    post.post.isMainOnTime -> resources.get(R.string.my_post_delete_my_evraro_collection_alert_description)
                    post.post.isMain -> {
                        when {
                            postRepository.hasPendingMoments() -> resources.get(R.string.my_post_delete_my_evraro_second_time_confirmation)
                            else -> null
                        }
                    }
                    else -> null
                }
            }
            
            // Confirm runs a new OnDeletePopupConfirmClicked for this view model on the io
            // dispatcher, inside viewModelScope so clearing the view model cancels it; cancel has
            // no handler and touching outside cancels.
            val alert = AlertModel.Alert(
                title = popupTitle,
                description = deleteWarningText,
                confirm = ConfirmAction(
                    customText = resources.get(R.string.general_delete),
                    isCritical = true,
                    onConfirm = {
                        viewModelScope.launch(dispatchers.io()) {
                            OnDeletePopupConfirmClicked(this@DeleteMyPostViewModel)()
                        }
                    }
                ),
                cancel = CancelAction(
                    onCancel = {},
                    customText = null,
                    cancelOnTouchOutside = true
                )
            )
            
            dialogHost.enqueue(alert, dismissOnAction = true)
        }
    }
    
    /**
     * Initial until the post is found, then Loaded with the reasons, the other-checked and
     * deleting flags, and an optional warning.
     */
    sealed interface UiState {
        object Initial : UiState
        
        data class Loaded(
            val reasons: List<Reason>,
            val isOtherChecked: Boolean,
            val isDeleting: Boolean,
            val deleteWarningText: String?
        ) : UiState
    }
    
    /**
     * analyticsId is a fixed key, independent of the localised text.
     */
    data class Reason(
        val analyticsId: String,
        val text: String,
        val isChecked: Boolean
    )
}
