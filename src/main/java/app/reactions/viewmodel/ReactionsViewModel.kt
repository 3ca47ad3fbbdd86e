/*
 * A ViewModel for a post's reactions screen: it reads the screen's parameters from the saved
 * state, exposes the post's reactions, audience, menu and zensadex viewer as StateFlows, and turns
 * user actions into navigation, repository calls, downloads and analytics. It keeps two post ids.
 * params.postId fixes the reactions state, the opening tracking, notification clearing and the
 * ownership check. postIdFlow follows the pager through onPageChanged and drives the viewer,
 * visibility and menu flows through flatMapLatest or transformLatest, so a page change cancels the
 * old post's work. One-shot effects for the UI go out through events, and most work runs in
 * viewModelScope on the io dispatcher.
 */
package app.reactions.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.analytics.events.ActionMusicOpenDeepLink
import analytics4.ScreenName as AnalyticsScreen
import analytics4.PostType as PostOrigin
import app.callback.Clipboard
import app.common.StringProvider
import app.common.util.combineToTriple as combineTriple
import app.common.util.stateIn
import app.deeplink2.DeepLinkNavigator
import app.design.share.SharePost as ShareEvraro
import app.download.DownloadPostUseCase
import app.download.DownloadTarget
import app.download.settings.DownloadSettingsProvider
import app.entities.PostPlaceHolder as Placeholder
import feedback.snack2.SnackDuration as FeedbackDuration
import feedback.snack2.SnackType as FeedbackType
import el.FeedbackManager
import app.injection2.DispatcherProvider
import app.music3.GetOpenMusicUrlUseCase
import app.music.model.MusicProvider
import app.navigation.routes.MapRoute as PostMapRoute
import app.navigation.routes.ProfileMentionRoute as ProfileByUsernameRoute
import app.navigation.routes.ProfileEncodedRoute as ProfileRoute
import app.navigation.routes.ReactionsNavigation
import app.navigation.routes.MyPostScreenshottersRoute
import app.analytics.events.AnalyticsMusicPostInfo
import app.model.ZensaDexViewerModel
import app.ui.model.ReactionItem
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import app.navigation.routes.ReactionsNavigation.ReactionsDestination
import app.navigation.routes.ReactionsNavigation.ReactionsSource
import app.mapper.ProfileMapper
import app.entities2.ProfilePlaceholder as ProfileParams
import app.reactions.flow.ReactionsClearPostNotificationsUseCase as ClearNotificationsOfPostUseCase
import app.reactions.flow.ReactionsRepository
import reactions.ui.ReactionsScreenMapper
import app.reactions.observe.ObserveReactionsFromPostIdUseCase
import app.timeline.TrackReactionsEventsUseCase
import app.reactions.ui.ReactionsAction
import app.reactions.ui.ReactionsEvent
import app.zensadex.actions.RemoveZensadexFromPostUseCase
import app.zensadex.RealMojisUiState
import app.entities.ReactionType
import screenshot.ScreenshotDetection as ScreenshotObserver
import app.settings.repository.SettingsRepository
import app.settings.flow.BirthdayFeatureFlow
import app.time.EpochSource as TimeProvider
import app.timeline.comment.DeletePostCommentByIdUseCase as DeleteCommentUseCase
import app.timeline.comment.GetPostCommentByIdUseCase
import app.timeline.domain.HandlePostHasBeenSeenUseCase
import app.timeline.flow.ObserveScreenshotEvent
import app.timeline.reactions2.ReactionsPostsUseCase as ObservePostAndUserDetails
import app.timeline.reactions2.ObservePostAvailableVisibilitiesUseCase
import app.tracking.TrackingEventType
import app.tracking.TrackingSource
import app.domain.mypost.ActivateFofTermUseCase as ActivateFofTermsUseCase
import app.visibility.ChangeMyPostVisibilityUseCase
import app.visibility.ObserveMyPostVisibilityUseCase
import app.domain.mypost.ComputeShouldDisplayDialogOnChangeMyPostVisibilityUseCase as ShouldDisplayDialogOnChangeMyPostVisibilityUseCase
import app.feed.model.PostEvent
import dialogs.DialogQueue
import evraro.app.design.UrlOpener as UrlOpener2
import com.evraro.ft.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Every dependency comes through the constructor, and the use cases are grouped in UseCases. The
 * lazy flows below start only when first read and then live as long as viewModelScope.
 */
class ReactionsViewModel(
    savedStateHandle: SavedStateHandle,
    internal val useCases: UseCases,
    internal val reactionsRepository: ReactionsRepository,
    internal val router: DeepLinkNavigator,
    internal val reactionsMapper: ReactionsScreenMapper,
    private val dataSource: SettingsRepository,
    private val profileMapper: ProfileMapper,
    private val clipboard: Clipboard,
    internal val snackbarHelper: FeedbackManager,
    internal val dispatchers: DispatcherProvider,
    private val downloadPostUseCase: DownloadPostUseCase,
    private val downloadSettingsProvider: DownloadSettingsProvider,
    internal val stringResources: StringProvider,
    private val screenshotObserver: ScreenshotObserver,
    private val eventTracker: AnalyticsSink,
    private val timeProvider: TimeProvider,
    private val appLinkOpener: UrlOpener2,
    private val shareMapper: ShareEvraro,
    private val userRepository: BirthdayFeatureFlow,
    internal val dialogQueue: DialogQueue,
) : ViewModel() {

    /**
     * Gates the screenshot pipeline in init: a screenshot that gets through the debounce while
     * this is false is dropped, so neither onScreenshot nor ScreenshotTaken happens for it.
     */
    var reactionsEnabled = false

    /**
     * Set to true when SendComment starts and set back to false on every UI state that state
     * emits, so it is true only between sending and the next reactions update.
     */
    var hasSentComment = false

    /**
     * Derived once from the saved state; postIdFlow's initializer already reads it, so it is in
     * fact computed during construction, and later changes to the handle are not seen.
     */
    val params: Params by lazy {
        reactionsMapper.toParams(savedStateHandle)
    }

    /**
     * A SharedFlow with no replay and no buffer: emit suspends until every current collector has
     * taken the event, and an event emitted while nothing collects is lost.
     */
    private val eventsFlow = MutableSharedFlow<ReactionsEvent>()

    val events = eventsFlow.asSharedFlow()

    // Decided by the ordinals of the destination and of the source of the screen
    val isReactionsSectionVisible by lazy {
        // For example, a destination of ordinal 1 with a source of ordinal 7 gives false, and
        // destinations of ordinal 2 to 6 give false whatever the source. The value is fixed at
        // first read.
        val visible = when (params.reactionsTo.ordinal) {
            0, 1 -> when (params.from.ordinal) {
                0, 1, 2, 3, 4, 5, 6, 8 -> true
                7 -> false
                else -> throw NoWhenBranchMatchedException()
            }
            2, 3, 4, 5, 6 -> false
            else -> throw NoWhenBranchMatchedException()
        }
        MutableStateFlow(visible)
    }

    /**
     * Starts at the post the screen was opened with. A StateFlow ignores an equal value, so
     * setting the same post id again restarts none of the flows keyed on it.
     */
    private val postIdFlow = MutableStateFlow(params.postId)

    /** The post of the page shown: the menu's items and a screenshot act on it. */
    internal val loadingState: StateFlow<String> get() = postIdFlow

    /** The pager shows page [index]: from now on the menu and screenshots act on its post. */
    fun onPageChanged(index: Int) {
        // getOrNull ignores an out-of-range index: with three pages, index 5 leaves the current
        // post in place.
        state.value.pages.getOrNull(index)?.let { page -> postIdFlow.value = page.section.postId }
    }

    /**
     * The zensadex viewer of the post shown: null until a zensadex of it is selected
     * ([ReactionsRepository.showZensaDex]) and again after [ReactionsRepository.reset].
     */
    val zensaDexViewer by lazy {
        // transformLatest cancels the mapper's work for the previous post as soon as a new post id
        // arrives. filterIsInstance checks only the Pair class at runtime, so the element types
        // rest on what the mapper emits.
        ViewerStateFlow(postIdFlow.transformLatest<String, Any?> { postId -> ViewerStateSwitchMapper(this@ReactionsViewModel)(this, postId) }
            .filterIsInstance<Pair<ZensaDexViewerModel, String>>(), this)
            .flowOn(dispatchers.io)
            .stateIn(viewModelScope, null)
    }

    val myPostVisibility by lazy {
        // The observation is restarted for each post id; the flow holds null until the first
        // mapped visibility arrives.
        postIdFlow
            .transformLatest { postId -> emitAll(useCases.observeIfMyPostVisibility(postId)) }
            .map { visibility -> reactionsMapper.toMyPostVisibility(visibility) }
            .flowOn(dispatchers.io)
            .stateIn(viewModelScope, null)
    }

    val state by lazy {
        // Keyed on params.postId rather than postIdFlow, so paging does not restart it. Each
        // emission first marks the post as seen, then is mapped with params, then clears
        // hasSentComment. The initial state is built from params and the placeholder, so the
        // screen has content before the first emission.
        useCases.observeReactionsFromPostIdState(params.postId)
            .onEach { reactions -> useCases.handlePostHasBeenSeenUseCase(reactions) }
            .map { reactions -> reactionsMapper.toUiState(reactions, params) }
            .onEach { hasSentComment = false }
            .flowOn(dispatchers.io)
            .stateIn(
                viewModelScope,
                reactionsMapper.initialState(params.postId, params.from, params.reactionsTo, params.placeholder)
            )
    }

    val postAvailableVisibilities by lazy {
        // isMyPost may suspend on the repository; mapLatest cancels a pending check when newer
        // visibilities arrive. When the post is not mine, null is handed to the mapper instead of
        // the list.
        useCases.observePostAvailableVisibilityUseCase(postIdFlow)
            .mapLatest { visibilities -> visibilities.takeIf { isMyPost(params.from) } }
            .map { visibilities -> reactionsMapper.toAvailableVisibilities(visibilities) }
            .flowOn(dispatchers.io)
            .stateIn(viewModelScope, null)
    }

    val visibilityOptions by lazy {
        // The post id travels in the Triple so the mapper knows which post the options belong to.
        // combine waits for one value from each side, and the list stays empty until then.
        postIdFlow.flatMapLatest { id ->
            reactionsRepository.observePostVisibility(id)
                .combine(postAvailableVisibilities) { visibility, available -> Triple(id, visibility, available) }
        }
            .map { (postId, visibility, available) ->
                reactionsMapper.toVisibilityOptions(postId, visibility, available)
            }
            .flowOn(dispatchers.io)
            .stateIn(viewModelScope, emptyList<Nothing>().toImmutableList())
    }

    /** My post's audience and the audiences offered for it, with the menu's opener of the audience sheet. */
    val postVisibility by lazy {
        PostVisibilityFlow(combineTriple(myPostVisibility, postIdFlow, visibilityOptions), this).stateIn(viewModelScope, null)
    }

    /** Whether the audience sheet is open: the menu's audience item opens it, a pick closes it. */
    val audienceSheet = MutableStateFlow(false)

    /** The top bar's menu for the post's owner: see [MenuItemsFlow]; the audience item waits for a visibility state. */
    val menuItems by lazy {
        // combine needs a first owner before it emits; postVisibility starts at null, so it never
        // holds the menu back.
        MenuItemsFlow(postIdFlow.flatMapLatest { id -> reactionsRepository.observePostOwner(id, isMyPost(params.from)).combine(postVisibility) { owner, visibility -> Triple(id, owner, visibility) } }, this)
            .flowOn(dispatchers.io)
            .stateIn(viewModelScope, emptyList())
    }

    init {
        // Only the first value of the post details is taken. If it is null, the screen is popped
        // and no opening is tracked.
        viewModelScope.launch(dispatchers.io) {
            val details = useCases.observePostAndUserDetailsUseCase.observePostReactions(params.postId).first()
            if (details == null) {
                router.pop()
                return@launch
            }

            trackEvent(
                params.postId,
                TrackingEventType.PostOpenDetail,
                when {
                    // The branches are checked in order, so the source wins over the destination.
                    // For example, from Profile with destination CommentsIcon gives Profile, and a
                    // case matched by no branch is tracked with a null source.
                    params.from == ReactionsSource.NewZensaDexNotification ||
                        params.from == ReactionsSource.NewCommentNotification -> TrackingSource.Notification
                    params.from == ReactionsSource.Profile -> TrackingSource.Profile
                    params.reactionsTo == ReactionsDestination.CommentsIcon -> TrackingSource.TimelineCommentIcon
                    params.reactionsTo == ReactionsDestination.AddCommentsText ||
                        params.reactionsTo == ReactionsDestination.SeeCommentsText -> TrackingSource.TimelineCommentText
                    params.reactionsTo == ReactionsDestination.RealMojis -> TrackingSource.TimelineZensaDex
                    else -> null
                }
            )
        }

        viewModelScope.launch(dispatchers.io) {
            // Runs in its own coroutine, alongside the details check, so the post's notifications
            // are cleared even when that check pops the screen.
            useCases.clearNotificationsOfPost(params.postId)
        }

        viewModelScope.launch(dispatchers.io) {
            // debounce turns a burst of screenshots within 500 ms into one, and reactionsEnabled
            // is read only when that one arrives. onScreenshot runs before the event is emitted,
            // and the emit suspends until the collectors take it.
            screenshotObserver.screenshots
                .debounce(500L)
                .filter { reactionsEnabled }
                .onEach { onScreenshot() }
                .collect { eventsFlow.emit(ReactionsEvent.ScreenshotTaken) }
        }
    }

    /**
     * The reactions screen's analytics name travels with the route as the origin of the visit.
     */
    internal fun navigateToProfile(profile: ProfileParams) {
        router.navigateRoute(ProfileRoute(profile, AnalyticsScreen.Reactions.analyticsName))
    }

    internal suspend fun downloadReaction(postId: String, target: DownloadTarget, withWatermark: Boolean) {
        // The post is looked up among the pages of the current state; if no page holds it, only a
        // generic retry snackbar is shown. The owner is read once with first(), and a missing
        // owner gives an empty user name. The wall-clock time is passed as the first argument.
        state.value.pages.firstOrNull { it.section.postId == postId }?.let { reaction ->
            val owner = reactionsRepository.observePostOwner(reaction.section.postId, isMyPost(params.from)).first().postUser
            downloadPostUseCase(
                System.currentTimeMillis(),
                owner?.userName.orEmpty(),
                reaction.section.primary.uri,
                reaction.section.secondary.uri,
                target,
                downloadSettingsProvider.current(),
                withWatermark,
            ).onSuccess {
                // A success is tracked with true. Only a Gallery target also shows the "saved"
                // snackbar; share targets show nothing here.
                eventTracker.track(
                    AnalyticsEvent.Post.Download(
                        true,
                        AnalyticsScreen.Reactions,
                        target.trackingName,
                        2,
                        reaction.section.postType
                    )
                )
                if (target == DownloadTarget.Gallery) {
                    snackbarHelper.showSnackWithAction(
                        stringResources.get(R.string.general_saved),
                        FeedbackType.SUCCESS,
                        duration = FeedbackDuration.SHORT
                    )
                }
            }.onFailure {
                // A failure is tracked with false and shows no message to the user.
                eventTracker.track(
                    AnalyticsEvent.Post.Download(
                        false,
                        AnalyticsScreen.Reactions,
                        target.trackingName,
                        2,
                        reaction.section.postType
                    )
                )
            }
        } ?: snackbarHelper.showSnackWithAction(stringResources.get(R.string.general_error_retry))
    }

    /**
     * The from value can only short-circuit to true. Otherwise the repository is asked about
     * params.postId, not about the page currently shown.
     */
    suspend fun isMyPost(from: ReactionsSource): Boolean {
        if (from == ReactionsSource.MyPost) {
            return true
        }
        return reactionsRepository.isMyPost(params.postId)
    }

    /**
     * The audience item of my post's menu opens the audience sheet; the post's content sends the
     * others: a long press on a comment, the place, the song, a zensadex, the screenshot badge, share.
     */
    fun onUserAction(event: PostEvent) {
        // Set at once on the caller's thread, before the coroutine; the when below ignores this
        // event through its else branch.
        if (event is PostEvent.ChangePostVisibility) audienceSheet.value = true
        viewModelScope.launch(dispatchers.io) {
            // The place and music events are re-sent as ReactionsAction values, and that overload
            // launches its own coroutine. Sharing downloads the post with the Other share target
            // and uses drawPrimaryOnBackground as the watermark flag.
            when (event) {
                is PostEvent.DisplayCommentModificationMenu ->
                    displayCommentModificationMenu(event.postId, event.commentId, event.postMediaType)
                is PostEvent.OnLocationClicked -> onUserAction(ReactionsAction.OpenMap(event.postId))
                is PostEvent.OpenMusicLink -> onUserAction(
                    ReactionsAction.OpenMusic(
                        event.musicAnalytics,
                        AnalyticsMusicPostInfo(event.userId, event.postId, event.momentId, event.mediaType),
                        event.musicProvider,
                        event.musicOpenUrl,
                        event.musicIsrc,
                    )
                )
                is PostEvent.OnZensaDexSelected ->
                    reactionsRepository.showZensaDex(event.postId, event.zensaDexId, isMyPost(params.from))
                is PostEvent.OnScreenshotIndicatorClicked -> router.navigateRoute(MyPostScreenshottersRoute(event.postId))
                is PostEvent.ShareEvraRo ->
                    downloadReaction(event.postId, DownloadTarget.Share.Target.Other, event.drawPrimaryOnBackground)
                else -> Unit
            }
        }
    }

    /** The zensadex viewer was closed: nothing is selected any more. */
    fun onZensaDexViewerHidden() = reactionsRepository.reset()

    /** The viewer's Delete: removes [item] from the post [postId]. */
    internal fun deleteZensaDex(item: ReactionItem, postId: String) {
        // If no page holds postId, the return leaves the method and nothing is removed. The origin
        // passed on is that page's post type.
        removeZensaDex(postId, item.id, state.value.pages.firstOrNull { it.section.postId == postId }?.section?.postType ?: return)
    }

    /**
     * Each action runs in its own coroutine on the io dispatcher, so two quick actions have no
     * guaranteed order.
     */
    fun onUserAction(action: ReactionsAction) {
        viewModelScope.launch(dispatchers.io) {
            when (action) {
                ReactionsAction.Back -> {
                    // Close is emitted before the pop, and emit suspends until the collectors have
                    // it, so the UI receives Close before navigation happens.
                    eventsFlow.emit(ReactionsEvent.Close)
                    router.pop()
                }
                is ReactionsAction.OpenUserProfile -> {
                    router.navigateRoute(
                        ProfileRoute(action.user, AnalyticsScreen.Reactions.analyticsName)
                    )
                }
                is ReactionsAction.OpenProfileByUsername -> {
                    router.navigateRoute(ProfileByUsernameRoute(action.username, AnalyticsScreen.Reactions.analyticsName))
                }
                is ReactionsAction.SendComment -> {
                    // Set before the send. On failure an error is shown, and the flag stays true
                    // until the next state emission.
                    hasSentComment = true
                    reactionsRepository.sendComment(
                        action.postId,
                        action.text,
                        isMyPost(params.from),
                        action.origin
                    ).onFailure { error ->
                        snackbarHelper.displayError(error)
                    }
                }
                is ReactionsAction.RemoveZensaDex -> {
                    removeZensaDex(action.postId, action.zensaDexId, action.origin)
                }
                is ReactionsAction.OpenPost -> {
                    // Opens a new reactions screen for another post, carrying over this screen's
                    // source and destination, with no placeholder.
                    router.navigateRoute(ReactionsNavigation.reactionsDirection(action.postId, params.from, params.reactionsTo, null))
                }
                is ReactionsAction.AddZensaDex -> {
                    eventsFlow.emit(ReactionsEvent.OpenZensaDexPicker)
                }
                is ReactionsAction.DeleteComment -> {
                    reactionsRepository.deleteComment(action.postId, action.commentId, isMyPost(params.from))
                }
                ReactionsAction.LoadMore -> {
                    reactionsRepository.refresh()
                }
                is ReactionsAction.Download -> {
                    // Uses the same Other share target as the share event.
                    downloadReaction(action.postId, DownloadTarget.Share.Target.Other, action.withWatermark)
                }
                is ReactionsAction.OpenReactionAuthorProfile -> {
                    navigateToProfile(ProfileParams(action.author.id, action.author.userName, null, null))
                }
                is ReactionsAction.OpenMusic -> {
                    eventTracker.track(
                        ActionMusicOpenDeepLink(action.music, AnalyticsScreen.Reactions, action.musicOrigin)
                    )
                    // If the provider code matches no MusicProvider, or any step of the chain
                    // yields null, the action's own openUrl is opened unchanged.
                    val url = MusicProvider.fromCodeName(action.provider)
                        ?.let { provider -> useCases.getOpenMusicUrl(provider, action.openUrl, action.isrc) }
                        ?: action.openUrl
                    appLinkOpener.openUrl(url)
                }
                is ReactionsAction.OpenProfile -> {
                    navigateToProfile(
                        ProfileParams(action.userId, action.username, userFullName = action.fullName, userPhotoUrl = action.profilePictureUrl)
                    )
                }
                is ReactionsAction.OpenMap -> {
                    // trackEvent launches separately, so the navigation does not wait for the
                    // tracking to finish.
                    trackEvent(action.postId, TrackingEventType.PostOpenMap, null)
                    router.navigateRoute(PostMapRoute(action.postId))
                }
            }
        }
    }

    /**
     * Runs in its own coroutine; the action and deleteZensaDex both end here.
     */
    private fun removeZensaDex(postId: String, zensaDexId: String, origin: PostOrigin) {
        viewModelScope.launch(dispatchers.io) {
            // The zensadex is looked up on the shown page, for its author and emoji.
            val zensaDex = (state.value.pages.firstOrNull { it.section.postId == postId }?.zensadex as? RealMojisUiState.WithRealMojis)
                ?.realMojis?.firstOrNull { it.id == zensaDexId } ?: return@launch
            // An emoji that safeValueOfEmoji does not recognise also stops the removal without a
            // message.
            val emoji = ReactionType.safeValueOfEmoji(zensaDex.emoji) ?: return@launch
            // The zensadex author's id comes first, and the state's userId is passed third.
            useCases.removeZensadexFromPost(zensaDex.userId, postId, state.value.userId, zensaDexId, emoji, AnalyticsScreen.Reactions, origin)
        }
    }

    /**
     * Fire-and-forget: callers return before the tracking runs, and they get no result from it.
     */
    fun trackEvent(postId: String, type: TrackingEventType, source: TrackingSource?) {
        viewModelScope.launch(dispatchers.io) {
            useCases.trackReactionsEvents.trackReactions(postId, type, source = source)
        }
    }

    /**
     * Built by reactionsMapper.toParams from the saved state. The placeholder is used only for the
     * initial UI state.
     */
    data class Params(
        val postId: String,
        val from: ReactionsSource,
        val reactionsTo: ReactionsDestination,
        val placeholder: Placeholder?
    )

    /**
     * Groups the use cases into one constructor argument; the class reaches each of them through
     * this object.
     */
    data class UseCases(
        val observeIfMyPostVisibility: ObserveMyPostVisibilityUseCase,
        val shouldDisplayDialogOnChangeMyPostVisibility: ShouldDisplayDialogOnChangeMyPostVisibilityUseCase,
        val changeMyPostVisibility: ChangeMyPostVisibilityUseCase,
        val activateFofTerm: ActivateFofTermsUseCase,
        val trackReactionsEvents: TrackReactionsEventsUseCase,
        val observePostAndUserDetailsUseCase: ObservePostAndUserDetails,
        val getPostCommentById: GetPostCommentByIdUseCase,
        val deletePostComment: DeleteCommentUseCase,
        val onScreenshot: ObserveScreenshotEvent,
        val clearNotificationsOfPost: ClearNotificationsOfPostUseCase,
        val observeReactionsFromPostIdState: ObserveReactionsFromPostIdUseCase,
        val removeZensadexFromPost: RemoveZensadexFromPostUseCase,
        val getOpenMusicUrl: GetOpenMusicUrlUseCase,
        val handlePostHasBeenSeenUseCase: HandlePostHasBeenSeenUseCase,
        val observePostAvailableVisibilityUseCase: ObservePostAvailableVisibilitiesUseCase,
    )
}
