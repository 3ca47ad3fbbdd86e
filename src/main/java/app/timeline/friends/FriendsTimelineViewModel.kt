/*
 * Drives the friends timeline screen. It keeps one State flow holding my posts, the friends'
 * timeline and any pending new posts, and from it derives the StateFlows the UI collects:
 * timeline, banner, my posts, music and discoverability cards. Coroutines started in init feed
 * that State through helper jobs that receive this view model, keep a held copy of the timeline,
 * and turn screenshots and upload events into actions and dialogs. Taps arrive through
 * postUserAction and onClickMyPost and end in navigation, analytics or an opened URL. One-off
 * signals leave through the actions SharedFlow, while lasting data leaves through StateFlows bound
 * to viewModelScope.
 */
package app.timeline.friends

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.ActionMusicOpenDeepLink
import app.analytics.events.AnalyticsSink
import app.analytics.events.toAnalyticsMusicPostInfo
import app.analytics.events.toAnalyticsMusic
import analytics4.PostType
import analytics4.ScreenName
import app.injection2.DispatcherProvider
import app.capture2.CaptureStarter
import app.common.StringProvider
import app.common.util.combineFlows
import app.common.util.combineToPair
import app.common.util.toStateFlow
import app.deeplink2.DeepLinkNavigator
import app.design.share.ShareType
import app.feed.blur.FeedClickEvent
import app.navigation.routes.CameraRoute
import app.navigation.routes.MapRoute
import app.navigation.routes.MutualFriendsRoute
import app.navigation.routes.ProfileEncodedRoute
import app.navigation.routes.ReportPostRoute
import app.design.share.ShareWithUserSender
import dialogs.DialogQueue
import app.entities.BasicUser
import app.entities.UserPosts
import evraro.app.entities.User
import app.feed.blur.SustainLookAtPostDelegate
import app.mapper3.UserMapper
import app.music.model.MusicProvider
import app.mypost.MyPostViewState
import app.mypost.MyPostsViewState
import s40.ClickEvent
import app.navigation.routes.ReactionsNavigation
import app.navigation.routes.ReactionsNavigation.ReactionsDestination
import app.navigation.routes.ReactionsNavigation.ReactionsSource
import app.feed2.PostCellMapper
import app.feed2.TimelinePostMapper
import app.report.ReportOptionsProvider
import screenshot.ScreenshotDetection as ScreenshotDetector
import app.timeline.actions.TimelineAnalyticsEvent
import s40.BannerState
import s40.BannerContent
import app.integrations.AppType
import discoverability.display.invoke
import app.timeline.music.MusicBannerAction
import app.timeline.music.MusicBannerState
import app.music4.MusicEnabledFlow
import el.FeedbackManager
import evraro.app.design.UrlOpener
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Several derived StateFlows are lazy, so their upstream collection starts only when a caller
 * first reads them. Each later read shares the same viewModelScope-bound flow.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class FriendsTimelineViewModel(
    internal val dispatchers: DispatcherProvider,
    internal val timelineDependencies: TimelineDependencies,
    internal val stringProvider: StringProvider,
    internal val dependencies: TimelineViewModelDependencies,
    internal val feedbackManager: FeedbackManager,
    internal val navigator: DeepLinkNavigator,
    internal val navigationPostCellMapper: PostCellMapper,
    private val reportOptionsProvider: ReportOptionsProvider,
    internal val analytics: AnalyticsSink,
    internal val timelinePostMapper: TimelinePostMapper,
    private val userMapper: UserMapper,
    private val screenshotDetector: ScreenshotDetector,
    internal val dialogQueue: DialogQueue,
    private val urlOpener: UrlOpener,
    private val shareWithUserSender: ShareWithUserSender,
    private val sustainLookAtPostDelegate: SustainLookAtPostDelegate,
    private val captureStarter: CaptureStarter,
) : ViewModel() {
    /**
     * This flow has no replay or buffer, so an action emitted while nothing collects is lost, and
     * emit suspends until the current collectors take it.
     */
    private val _actions = MutableSharedFlow<FriendsAction>()
    val actions: SharedFlow<FriendsAction> = _actions.asSharedFlow()

    private val _state = MutableStateFlow(State())
    /**
     * Exposes the same mutable flow rather than a read-only view, so the helper jobs given this
     * view model can write State directly.
     */
    internal val state: MutableStateFlow<State> get() = _state
    private val myUser: Flow<User?> = timelineDependencies.userRepository.observeUser()

    /**
     * Starts as true, so the banner and the swap of pending posts see a refresh in progress before
     * the first fetch settles.
     */
    private val _refreshing = MutableStateFlow(true)
    internal val isLoading: MutableStateFlow<Boolean> get() = _refreshing
    /**
     * The same instance as _actions, so helpers emitting here reach collectors of actions.
     */
    internal val events: MutableSharedFlow<FriendsAction> get() = _actions

    /**
     * Compose state rather than a flow, so recomposition follows it directly.
     */
    val expandedPostId: MutableState<String?> = mutableStateOf(null)
    val lookAtPostEvents = sustainLookAtPostDelegate.events
    internal val sustainLookAtPost: SustainLookAtPostDelegate get() = sustainLookAtPostDelegate

    /**
     * The location setting is read once on the IO dispatcher. The flow reports false until that
     * read returns and is never read again afterwards.
     */
    val locationEnabled: StateFlow<Boolean> by lazy {
        flow { emit(timelineDependencies.locationSettings.isLocationEnabled()) }
            .flowOn(dispatchers.io())
            .toStateFlow(viewModelScope, false)
    }

    // Last emitted banner state, handed back to the use case to compute the next one.
    private var lastBannerState = BannerState()

    /**
     * Every new (state, refreshing) pair cancels the previous banner observation and starts a new
     * one. That observation is seeded with the banner stored by onEach, so each computation builds
     * on the last emitted value.
     */
    val bannerState: StateFlow<BannerState> = combineToPair(_state, _refreshing)
        .flatMapLatest { (state, refreshing) ->
            dependencies.timelineUseCase.observeBanner(refreshing, state, lastBannerState)
        }
        .onEach { lastBannerState = it }
        .flowOn(dispatchers.io())
        .toStateFlow(viewModelScope, BannerState())

    /**
     * Emits again whenever State changes. Because StateFlow drops equal values, only a new myPosts
     * value reaches collectors.
     */
    val myPostsState: StateFlow<MyPostsViewState?> = _state.map { it.myPosts }
        .flowOn(dispatchers.io())
        .toStateFlow(viewModelScope, null)

    /**
     * Marks that a music login was asked for. It is reset to false whenever the music banner turns
     * visible, and it is also an input to both the status and discoverability flows.
     */
    val hasRequestedMusicLogin = MutableStateFlow(false)

    var viewedPostIds: Set<String> = emptySet()

    /**
     * Only a Visible status passes through, and any other status becomes null. Each Visible status
     * also clears the login request flag, which in turn feeds back into statusUseCase.observe.
     */
    val musicBannerState by lazy {
        dependencies.music.statusUseCase.observe(hasRequestedMusicLogin)
            .map { status -> status as? MusicBannerState.Visible }
            .onEach { status -> if (status != null) hasRequestedMusicLogin.value = false }
            .flowOn(dispatchers.io())
            .toStateFlow(viewModelScope, null)
    }

    // The names of the discoverability cards whose view was tracked (DiscoverabilityStateJob).
    internal var dismissedIds: Set<String> = emptySet()

    /**
     * The discoverability card that the display flows choose; its view is tracked once. A connected
     * music account shows only after its login was asked for from the card.
     */
    val bannerContent: StateFlow<BannerContent?> by lazy {
        // Each card chosen upstream runs DiscoverabilityStateJob before the StateFlow publishes
        // it, so tracking happens on the IO dispatcher ahead of display.
        DiscoverabilityCellFlow(dependencies.discoverability(hasRequestedMusicLogin), this)
            .onEach { DiscoverabilityStateJob(it, this).run() }
            .flowOn(dispatchers.io())
            .toStateFlow(viewModelScope, null)
    }

    /** Once a music account is connected, its discoverability card is dismissed for good. */
    internal suspend fun dismissMusicDiscoverabilityIfLogged() {
        // Nothing is written when no music account is logged in, so the card stays eligible.
        if (dependencies.music.loginUseCase.isUserLogged()) {
            timelineDependencies.settingsRepository.setHasDismissedDiscoverability(AppType.Music, true, true)
        }
    }

    // Ids of posts whose music link is currently being resolved.
    private val loadingMusicPostIds = MutableStateFlow<List<String>>(emptyList())

    /**
     * Any of the nine inputs changing restarts postsState and cancels a run still in progress, so
     * a stale timeline is never published. A null user is filtered out and never reaches
     * postsState.
     */
    val timelineState: StateFlow<TimelineViewState> by lazy {
        combineFlows(
            _state,
            myUser.filterNotNull(),
            MusicEnabledFlow(timelineDependencies.settingsRepository.getPreferences()),
            locationEnabled,
            timelineDependencies.settingsRepository.getPreferences(),
            timelineDependencies.settingsRepository.getPreferences().map { it.birthday },
            loadingMusicPostIds,
            timelineDependencies.postRepository.observeFriendIds(),
            timelineDependencies.myPostsRepository.observeMomentCount(),
        ).mapLatest { values -> postsState(values) }
            .flowOn(dispatchers.io())
            .toStateFlow(viewModelScope, TimelineViewState.LoadingState)
    }

    private val latestMyPostId = MutableStateFlow<String?>(null)

    /** The place name of my first post of the moment, or null. */
    internal val selectedUsername: Flow<String?> = flow {
        timelineDependencies.myPostsRepository.observeMoments().collect(MappingCollector(this, this@FriendsTimelineViewModel))
    }

    /**
     * Holds the timeline from the last State that had no pending new posts. It is written by the
     * collector in init and read back when the pending posts are applied.
     */
    internal var timelineHolder: List<UserPosts> = emptyList()

    init {
        // Music status is checked once at start and may trigger a login.
        viewModelScope.launch(dispatchers.io()) {
            loadMusicStatus()
        }
        viewModelScope.launch(dispatchers.io()) {
            ObserveUsersPostsJob(this@FriendsTimelineViewModel)()
        }
        viewModelScope.launch(dispatchers.io()) {
            ObserveMyPostsJob(this@FriendsTimelineViewModel)()
        }
        viewModelScope.launch(dispatchers.io()) {
            // While pending new posts are present, timelineHolder keeps its earlier value instead
            // of following State.
            _state.collect { state ->
                if (state.newUserPosts == null) timelineHolder = state.timeline
            }
        }
        viewModelScope.launch(dispatchers.io()) {
            // Tracks the id of the last post in my moments. A null moments value or an empty list
            // is skipped, so the previous id stays in place.
            timelineDependencies.myPostsRepository.observeMoments()
                .mapNotNull { myPosts -> myPosts?.posts?.lastOrNull()?.post?.id }
                .collect { latestMyPostId.value = it }
        }
        // Both conditions must hold at once. With refreshing true and a non-null newUserPosts,
        // State takes timelineHolder as its timeline and the pending marker becomes null, which
        // lets the collector above resume copying the timeline.
        viewModelScope.launch(dispatchers.io()) {
            // Once new user posts are pending, swap in the held timeline and clear them.
            combineToPair(_refreshing, _state.map { it.newUserPosts != null })
                .filter { (refreshing, hasNewUserPosts) -> refreshing && hasNewUserPosts }
                .collect {
                    _state.update { it.copy(timeline = timelineHolder, newUserPosts = null) }
                }
        }
        viewModelScope.launch(dispatchers.io()) {
            // A burst of screenshots taken within 500 ms produces a single ScreenshotTaken, sent
            // once the 500 ms pass with no new screenshot.
            screenshotDetector.screenshots
                .debounce(500L)
                .collect { _actions.emit(FriendsAction.ScreenshotTaken) }
        }
        viewModelScope.launch(dispatchers.io()) {
            // Every emission of the upload state enqueues the failed-post alert, whatever the
            // value. The alert is dismissed when its action is used.
            timelineDependencies.myPostsRepository.observeUploadState().collect {
                dialogQueue.enqueue(timelinePostMapper.createPostFailedAlert(), dismissOnAction = true)
            }
        }
        viewModelScope.launch(dispatchers.io()) {
            // Post ids accumulate for the life of the view model. Because it is a set, a repeated
            // look at the same post adds nothing.
            lookAtPostEvents.collect { postId -> viewedPostIds = viewedPostIds + postId }
        }
    }

    internal suspend fun loadMusicStatus() {
        // Only the first status is read, so later changes do not trigger a login from here.
        val status = dependencies.music.statusUseCase.observe(hasRequestedMusicLogin).first()
        if (status is MusicBannerState.Visible) {
            val action = status.action
            if (action is MusicBannerAction.Connect) {
                dependencies.music.loginUseCase.loginUser(ScreenName.TimelineFriends)
            }
        }
    }

    /**
     * Returns false only when the id matches one of my moments' posts that has not finished
     * uploading. Friends' post ids, and a null moments value, give true.
     */
    suspend fun isMyPostNavigableTo(postId: String): Boolean {
        val myPosts = timelineDependencies.myPostsRepository.observeMoments().first()
        if (myPosts != null) {
            val post = myPosts.posts.firstOrNull { it.post.id == postId }
            if (post != null && !post.isUploaded) {
                return false
            }
        }
        return true
    }

    internal suspend fun sendCommentsEvent(
        postId: String,
        userId: String,
        userName: String,
        isAddComment: Boolean,
        fromCommentsIcon: Boolean,
        isMyPost: Boolean,
    ) {
        // The tap is tracked before the navigability check, so it is counted even when no
        // navigation follows.
        analytics.track(TimelineAnalyticsEvent.TappedComments)

        if (isMyPostNavigableTo(postId)) {
            val source = if (isMyPost) ReactionsSource.MyPost else ReactionsSource.Friends
            // The comments icon takes precedence. For example, fromCommentsIcon = true with
            // isAddComment = true opens CommentsIcon, and only when both are false does it open
            // SeeCommentsText.
            val entry = when {
                fromCommentsIcon -> ReactionsDestination.CommentsIcon
                isAddComment -> ReactionsDestination.AddCommentsText
                else -> ReactionsDestination.SeeCommentsText
            }
            val postInfo = dependencies.timelineUseCase.getPostPlaceHolder(postId, userName, userId)
            navigator.navigateRoute(ReactionsNavigation.reactionsDirection(postId, source, entry, postInfo))
        }
    }

    internal suspend fun sendMusicEvent(
        postId: String,
        userId: String,
        userName: String,
        isMyPost: Boolean,
    ) {
        // Follows the same path as the comments route, with a fixed Music entry and no analytics
        // event.
        if (isMyPostNavigableTo(postId)) {
            val source = if (isMyPost) ReactionsSource.MyPost else ReactionsSource.Friends
            val entry = ReactionsDestination.Music
            val postInfo = dependencies.timelineUseCase.getPostPlaceHolder(postId, userName, userId)
            navigator.navigateRoute(ReactionsNavigation.reactionsDirection(postId, source, entry, postInfo))
        }
    }

    private suspend fun sendGridEvent(
        postId: String,
        userId: String,
        userName: String,
    ) {
        // Only the first preferences value is read. A null here skips both unlock checks below.
        val settings = timelineDependencies.settingsRepository.getPreferences().firstOrNull()
        // In darkfest mode without my posts, the tap is ignored silently.
        if (settings?.darkfest == true && myPostsState.value == null) {
            return
        }
        if (myPostsState.value == null && settings != null && myUser.first()?.canPost == true) {
            viewModelScope.launch(dispatchers.io()) {
                _actions.emit(FriendsAction.ShowPostToUnlock)
            }
            return
        }
        if (isMyPostNavigableTo(postId)) {
            val source = ReactionsSource.FriendsGrid
            val entry = ReactionsDestination.Gridview
            val postInfo = dependencies.timelineUseCase.getPostPlaceHolder(postId, userName, userId)
            navigator.navigateRoute(ReactionsNavigation.reactionsDirection(postId, source, entry, postInfo))
        }
    }

    internal suspend fun sendRealMojisEvent(
        postId: String,
        userId: String,
        userName: String,
        isMyPost: Boolean,
    ) {
        // Follows the same path as the comments route, with a RealMojis entry.
        if (isMyPostNavigableTo(postId)) {
            val source = if (isMyPost) ReactionsSource.MyPost else ReactionsSource.Friends
            val entry = ReactionsDestination.RealMojis
            val postInfo = dependencies.timelineUseCase.getPostPlaceHolder(postId, userName, userId)
            navigator.navigateRoute(ReactionsNavigation.reactionsDirection(postId, source, entry, postInfo))
        }
    }

    private suspend fun openMusicLink(postId: String) {
        // An unknown post or a post without music returns before any analytics event or loading
        // mark.
        val post = timelineDependencies.postRepository.loadFriendSuggestion(postId) ?: return
        val content = post.post
        val music = content.music ?: return
        val analyticsMusic = music.toAnalyticsMusic()
        val userId = post.user.id
        val momentId = post.momentId
        analytics.track(
            ActionMusicOpenDeepLink(
                analyticsMusic,
                ScreenName.TimelineFriends,
                toAnalyticsMusicPostInfo(
                    userId,
                    content.id,
                    momentId,
                    PostType.fromFlags(content.isPublic == true, content.isMain, content.isLate),
                ),
            ),
        )

        // The post id stays in this list while the link is resolved and opened, so timelineState
        // can show the post as loading. The list can hold an id more than once, and minus removes
        // one occurrence.
        loadingMusicPostIds.update { it + postId }

        // Matching is exact and case-sensitive. Any other provider string, such as "Spotify",
        // opens the stored openUrl unchanged.
        val provider = when (music.provider) {
            "spotify" -> MusicProvider.Spotify
            "apple" -> MusicProvider.Apple
            else -> null
        }
        val url = if (provider == null) {
            music.openUrl
        } else {
            dependencies.getOpenMusicUrl(provider, music.openUrl, music.providerId)
        }
        urlOpener.openUrl(url)

        loadingMusicPostIds.update { it - postId }
    }

    /** Reloads the friends feed from the server. */
    internal suspend fun fetchFeed() = RefreshFriendsTimeline(this).run()

    /** Handles a tap on one of my posts. */
    internal suspend fun onClickMyPost(post: MyPostViewState, event: ClickEvent) = OnClickMyPostCoroutine(post, this, event)()

    /** Handles a tap on a friend's post. */
    internal suspend fun postUserAction(event: FeedClickEvent) {
        // Each tap type maps to one route, share, capture or coroutine. The grid, comments,
        // RealMojis and music paths pass through the checks above before navigating.
        when (event) {
            is FeedClickEvent.OnClickCommentsOrCaption -> sendCommentsEvent(
                event.postId, event.postUserId, event.postUserName,
                isAddComment = event.mustShowKeyboard, fromCommentsIcon = event.commentFromIcon, isMyPost = false,
            )
            is FeedClickEvent.OnClickPostGridView -> sendGridEvent(event.postId, event.postUserId, event.postUserName)
            is FeedClickEvent.OnClickRealMojis ->
                sendRealMojisEvent(event.postId, event.postUserId, event.postUserName, isMyPost = false)
            is FeedClickEvent.OnOpenMusicClicked -> openMusicLink(event.postId)
            is FeedClickEvent.OnClickProfile -> navigator.navigateRoute(
                ProfileEncodedRoute(userMapper.toUserModel(event.user), ScreenName.TimelineFriends.analyticsName),
            )
            is FeedClickEvent.OnClickLocation -> navigator.navigateRoute(MapRoute(event.postId))
            is FeedClickEvent.OnClickReport ->
                navigator.navigateRoute(ReportPostRoute(event.postId, ScreenName.TimelineFriends.analyticsName))
            is FeedClickEvent.OnMutualFriendsClicked -> navigator.navigateRoute(MutualFriendsRoute(event.userId))
            is FeedClickEvent.OnClickShareUser ->
                shareWithUserSender.shareWithUser(event.userName, ScreenName.TimelineFriends, ShareType.NameShare.Unknown)
            is FeedClickEvent.OnClickSendInstantZensaDex ->
                captureStarter.startResourceCapture(event.postId, ScreenName.TimelineFriends)
            // The blurred feed's button: posting unlocks the friends' posts.
            FeedClickEvent.OnDismissRequest -> OnClickPostLateCoroutine(this)()
            // Friends are already added and are not hidden from this feed.
            is FeedClickEvent.OnClickHideUser, is FeedClickEvent.OnClickAddProfileAsFriend -> Unit
        }
    }

    /**
     * Single-shot signals for the screen, sent through actions and never kept in State.
     */
    sealed interface FriendsAction {
        object ScrollToTop : FriendsAction
        object ScreenshotTaken : FriendsAction
        object ShowPostToUnlock : FriendsAction
        /** Sent once the screenshot of the posts on screen was reported. */
        object Dismiss : FriendsAction
    }

    /**
     * Describes posts that arrived while the timeline was shown: how many there are and whose they
     * are.
     */
    data class NewUserPosts(val count: Int, val users: List<BasicUser>)

    /**
     * Holds the single source for the derived flows. A non-null newUserPosts marks pending posts
     * and freezes timelineHolder.
     */
    data class State(
        val loading: Boolean = false,
        val error: String? = null,
        val myPosts: MyPostsViewState? = null,
        val timeline: List<UserPosts> = emptyList(),
        val newUserPosts: NewUserPosts? = null,
    )
}
