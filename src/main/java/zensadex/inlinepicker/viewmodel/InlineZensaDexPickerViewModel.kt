package zensadex.inlinepicker.viewmodel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics4.ScreenName
import alert.dialog.AlertModel
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.capture2.CaptureStarter
import app.common.util.Failure
import app.common.util.Success
import app.common.util.stateIn
import app.common.util.zipTwo
import app.data.myuser.MyUserRepository
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.entities.Post
import app.entities.ReactionType
import kotlin.NoWhenBranchMatchedException as UnknownDisplayNameStyleException
import app.haptic.HapticPerformer
import app.injection2.DispatcherProvider
import app.logging.Logger2
import app.zensadex.actions.AddOrRemoveZensadexFromPostUseCase
import app.zensadex.actions.DeleteMyUserZensadexUseCase
import app.zensadex.contract.ZensadexPickerViewModel
import app.zensadex.events.PickerEvent
import app.zensadex.myuser.ZensadexDependencies
import app.zensadex.picker.AnimationSpec
import app.zensadex.picker.PickerSelection
import app.zensadex.picker.ZensadexPickerAction
import app.zensadex.picker.ZensadexTarget
import app.posts.SeenPostStore as PostStore
import app.post2.VisiblePostPercents
import app.zensadex.strings.PickerStrings
import app.repository.FriendRepository
import haptics.TrackingEvent
import autoopen.AutoOpenCommand
import autoopen.InlineZensadexPickerAutoOpenDelegate
import com.evraro.ft.R
import dialogs.DialogQueue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zensadex.domain.checks.AtLeastOneZensadexSetUseCase
import zensadex.domain.checks.GetUserZensadexUseCase
import zensadex.domain.checks.HasPostedSpecificZensadexOnPostUseCase
import zensadex.domain.checks.IsZensadexAddedToPostUseCase

class InlineZensaDexPickerViewModel(
    private val userSession: MyUserRepository,
    private val postsRepository: FriendRepository,
    private val zensaDexRepository: CaptureStarter,
    private val analytics: AnalyticsSink,
    private val dispatchers: DispatcherProvider,
    private val strings: PickerStrings,
    private val postStore: PostStore,
    private val picker: InlineZensadexPickerAutoOpenDelegate,
    private val haptics: HapticPerformer,
    private val dialogs: DialogQueue,
    private val useCases: UseCases
) : ViewModel(), ZensadexPickerViewModel {

    private val animation = MutableStateFlow<AnimationSpec>(AnimationSpec.WithAnimation)
    private val selection = MutableStateFlow<PickerSelection?>(null)
    private val loading = MutableStateFlow(false)
    private val actionDispatcher = dispatchers.io().limitedParallelism(1)
    private val pickerEventChannel = MutableSharedFlow<PickerEvent>()
    val pickerEvents: SharedFlow<PickerEvent> = pickerEventChannel.asSharedFlow()

    private val pickerActionChannel = MutableSharedFlow<Any>(replay = 1)

    /** Closes the picker, as a dismiss from the screen does. */
    fun dismiss() = onZensaDexPickerAction(ZensadexPickerAction.Dismiss)

    /** Closes an open picker as soon as [listState] starts scrolling, for as long as it is called. */
    suspend fun observeScroll(listState: LazyListState) {
        snapshotFlow { listState.isScrollInProgress }
            .filter { it && selection.value != null }
            .collect { resetPickerState() }
    }

    /** The posts the screen shows, as asked by [PickerEvent.SendPickerEventAction], for the stay-on-post auto-open. */
    fun updateVisiblePosts(posts: List<VisiblePostPercents>) {
        viewModelScope.launch(dispatchers.io()) { picker.onRetrievedPostsVisibility(posts) }
    }

    fun resetPickerState() {
        animation.value = AnimationSpec.WithAnimation
        selection.value = null
        loading.value = false
    }

    //This handles the UI actions and then consequently updating the flows listed above
    //this should not handle data logic and any heavy computation
    override fun onZensaDexPickerAction(action: ZensadexPickerAction) {
        // Each action runs in its own coroutine on a one-at-a-time view of the io dispatcher, so
        // quick actions start in arrival order and never run at the same time.
        viewModelScope.launch(actionDispatcher) {
            when (action) {
                is ZensadexPickerAction.Delete -> {
                    clearLoadingFlag()
                }

                is ZensadexPickerAction.ZensaDexClicked -> {
                    handleZensaDexClick(action.target, action.zensaDexType, action.source)
                }

                is ZensadexPickerAction.Click -> {
                    //is zensadex picker open?
                    val willOpen =
                        if (selection.value?.target == action.target) {
                            //no - nothing to do
                            false
                        } else {
                            //yes - opening the picker
                            true
                        }
                    if (willOpen) {
                        // Only Post targets can auto-open. Other targets are ignored without
                        // logging.
                        val postTarget = action.target as? ZensadexTarget.Post ?: return@launch
                        val postId = postTarget.postId
                        if (postId == null) {
                            Logger2.warn("Tried to auto open ZensaDex picker but postId was null")
                            return@launch
                        }
                        picker.autoOpen(
                            postId,
                            postTarget.postUserId,
                            postTarget.momentId,
                            action.source,
                            postTarget.mediaType,
                        )

                    }

                }

                is ZensadexPickerAction.Select -> {
                    //is zensadex picker open?
                    val willOpen =
                        if (selection.value?.target == action.target) {
                            //no - resetting the picker
                            false
                        } else {
                            //yes - reopening the picker
                            true
                        }
                    //show picker if another target was selected
                    if (willOpen) {
                        showPicker(2, action.target)
                    } else {
                        resetPickerState()
                    }
                }

                is ZensadexPickerAction.Dismiss -> {
                    resetPickerState()
                }

                is ZensadexPickerAction.Close -> {
                    // leave loading mode first, otherwise reset picker state
                    if (loading.value) {
                        // loading is true here, so the toggle turns it off and leaves the
                        // selection open.
                        loading.update { !it }
                    } else {
                        resetPickerState()
                    }
                }

                is ZensadexPickerAction.ShowPicker -> {
                    haptics.perform(TrackingEvent.Click)
                    showPicker(2, action.target)

                }

                else -> {

                }
            }
        }

    }

    //If no reaction is selected open the reaction camera module
    private suspend fun handleZensaDexClick(
        target: ZensadexTarget,
        zensaDexType: ReactionType,
        source: ScreenName,
    ) {

        // "Selected" means the user has a zensadex of this type, not that it is on this post.
        val isSelected = useCases.getUserZensaDexUseCase(zensaDexType) != null
        haptics.perform(TrackingEvent.Click)
        // While the loading flag is on (the Delete action toggles it), tapping a zensadex the user
        // has set asks to delete it instead of reacting with it.
        if (loading.value && isSelected) {
            deleteUserZensaDex(target, zensaDexType, source)

        } else if (isSelected) {
            onClickZensaDex(target, zensaDexType, source)
        } else {
            createUserZensaDex(target, zensaDexType, source)
        }

    }

    private suspend fun createUserZensaDex(
        target: ZensadexTarget,
        zensaDexType: ReactionType,
        source: ScreenName,
    ) {
        // Creating a zensadex always leaves the loading mode first.
        loading.value = false
        // Instant reactions are not tracked as Selected.
        if (zensaDexType != ReactionType.Instant) {
            analytics.track(AnalyticsEvent.Zensadex.Selected(zensaDexType.key))
        }
        if (zensaDexType != ReactionType.Instant) {
            // Non-instant types only start the emoji capture and return. The post is never touched
            // on this path.
            when (val resultZensaDex = zensaDexRepository.startEmojiCapture(zensaDexType)) {
                is Success -> {
                    val result = resultZensaDex.value
                    Logger2.tag("picker_picker")
                    Logger2.log("takeZensaDex")
                }

                is Failure -> {
                    // no op
                }
            }

            return
        }
        // Instant capture needs a Post target. A null postId still starts the capture, but then
        // nothing waits for the result to appear.
        if (target !is ZensadexTarget.Post) {
            return
        }
        val postId = target.postId

        when (val result = zensaDexRepository.startResourceCapture(postId, source)) {
            is Success -> {
                val zensaDex = result.value
                val uid = userSession.observeUser().filterNotNull().first().uid
                // Closes the picker without animation once the user's instant zensadex shows up on
                // the post.
                val onInstantZensaDexPosted: suspend (Post) -> Unit = {
                    animation.value = AnimationSpec.WithoutAnimation
                    selection.value = null
                    loading.value = false
                }

                // wait for the instant zensadex of this user to show up on the post
                if (postId != null) {
                    // first() stops collecting at the first emission that contains a reaction
                    // from uid, so the picker is closed once.
                    postsRepository.getFriendPolicy(postId)
                        ?.filterNotNull()
                        ?.first { post -> post.realMojis.any { it.uid == uid } }
                        ?.let { post -> onInstantZensaDexPosted(post) }
                }

            }

            is Failure -> {
                // no op
            }
        }

    }

    // toggles the loading flag when the user has at least one zensadex
    private suspend fun clearLoadingFlag() {
        // The loading flag only toggles when the user has at least one zensadex set. Otherwise
        // Delete does nothing.
        if (useCases.atLeastOneZensaDexSet()) {
            loading.update { !it }
        }
    }

    private suspend fun deleteUserZensaDex(
        target: ZensadexTarget,
        zensaDexType: ReactionType,
        source: ScreenName,
    ) {

        // Deleting only works from a Post target. Any other target is ignored before a dialog is
        // built.
        if (target !is ZensadexTarget.Post) {
            return
        }

        val deletable = target.postId?.let { postId ->
            useCases.hasPostedSpecificZensaDexOnPost(postId, zensaDexType)
        }

        // A null postId counts as "not posted", so the plain body text is shown.
        val isZensadexShimmer = deletable ?: false

        val stringProvider = strings.stringProvider
        val title = stringProvider.get(R.string.timeline_zensadexPicker_deleteAlert_title)
        val normal = stringProvider.getFormattedString(
            R.string.timeline_zensadexPicker_deleteAlert_body,
            zensaDexType.key
        )
        val text =
            if (isZensadexShimmer) {
                normal +
                    "\n" +
                    stringProvider.get(R.string.timeline_zensadexPicker_deleteAlert_body_additionalDetails)
            } else {
                normal
            }
        val confirm = ConfirmAction(
            customText = stringProvider.get(R.string.general_confirm),
            isCritical = true
        ) {
            // The confirm callback is not suspending, so the delete is launched in a new coroutine
            // tied to the ViewModel.
            viewModelScope.launch(dispatchers.io()) {
                useCases.deleteMyUserZensadex(target.postId, target.postUserId, target.momentId, zensaDexType, source, target.mediaType)
            }
        }

        // Cancel only dismisses the dialog. No state changes.
        val ignore = CancelAction(customText = null, cancelOnTouchOutside = false) {}
        val delete = AlertModel.Alert(
            title = title,
            description = text,
            confirm = confirm,
            cancel = ignore
        )
        dialogs.enqueue(delete, dismissOnAction = true)
    }

    private suspend fun onClickZensaDex(
        target: ZensadexTarget,
        zensaDexType: ReactionType,
        source: ScreenName,
    ) {
        if (target !is ZensadexTarget.Post) {
            return
        }
        val postId = target.postId
        if (postId == null) {
            return
        }

        val isAdded = useCases.isZensadexAddedToPost(
            postId,
            zensaDexType
        )
        // If the zensadex is not on the post yet, the picker closes before it is added. If it is
        // already on the post, the picker stays open.
        if (!isAdded) {
            resetPickerState()
        }

        useCases.onClickZensaDex(
            postId,
            target.postUserId,
            target.momentId,
            zensaDexType,
            source,
            target.mediaType
        )

    }

    private fun showPicker(
        openMode: Int,
        target: ZensadexTarget
    ) {
        // Showing the currently selected target again does nothing: the post is not marked seen
        // again and the loading flag keeps its value.
        val equal = selection.value?.target == target
        if (!equal) {
            //show picker
            if (target is ZensadexTarget.Post) {
                val postId = target.postId
                if (postId != null) {
                    // Only Post targets with a postId are marked seen. The picker still opens when
                    // postId is null.
                    postStore.markSeen(postId)
                } else {
                    Logger2.warn("Tried to show ZensaDex picker but postId was null")
                }
            }
            // User actions pass openMode 2. Auto-open commands pass their own mode.
            selection.value = PickerSelection(openMode, target)
            loading.value = false
        }

    }

    /**
     * flatMapLatest drops the previous inner flow whenever selection or animation changes. loading
     * is passed in as a flow, so loading changes do not restart it. The state is null until the
     * first value arrives.
     */
    override val stateFlow = selection.zipTwo(animation)
        .flatMapLatest { (currentSelection, currentAnimation) ->
            useCases.observeMyUserRealmojisOnPost(currentSelection, currentAnimation, loading)
        }
        .flowOn(dispatchers.io())
        .stateIn(viewModelScope, null)

    init {
        // initialize() and the event collection run in separate coroutines, so neither waits for
        // the other.
        viewModelScope.launch(dispatchers.io()) {
            picker.initialize()
        }
        viewModelScope.launch(dispatchers.io()) {
            picker.eventFlow.collect { event ->
                when (event) {
                    is InlineZensadexPickerAutoOpenDelegate.Event.Command -> {
                        val command = event.command
                        if (command is AutoOpenCommand.ClosePicker) {
                            resetPickerState()
                        } else if (command is AutoOpenCommand.ShowPicker) {
                            val target = ZensadexTarget.Post(
                                postId = command.postId,
                                postUserId = command.postUserId,
                                momentId = command.momentId,
                                mediaType = command.mediaType
                            )
                            showPicker(command.openMode, target)
                        }
                    }

                    is InlineZensadexPickerAutoOpenDelegate.Event.SendShows -> {
                        // SendShows is forwarded as a one-off picker event with no change to the
                        // state.
                        pickerEventChannel.emit(PickerEvent.SendPickerEventAction)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    data class UseCases(
        val observeMyUserRealmojisOnPost: ZensadexDependencies,
        val deleteMyUserZensadex: DeleteMyUserZensadexUseCase,
        val isZensadexAddedToPost: IsZensadexAddedToPostUseCase,
        val onClickZensaDex: AddOrRemoveZensadexFromPostUseCase,
        val atLeastOneZensaDexSet: AtLeastOneZensadexSetUseCase,
        val getUserZensaDexUseCase: GetUserZensadexUseCase,
        val hasPostedSpecificZensaDexOnPost: HasPostedSpecificZensadexOnPostUseCase
    )

}
