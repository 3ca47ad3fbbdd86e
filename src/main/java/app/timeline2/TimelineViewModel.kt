/*
 * Holds the timeline screen's state. The selected tab is parsed once from the "tab" saved-state
 * argument and then kept in a MutableStateFlow. TimelineUiState is built lazily from seven source
 * flows. Click and lifecycle handlers write the tab flow, write gridAllowedState or navigate
 * through eventSender. An init-time collection pairs gridAllowedState with the session status to
 * open the camera.
 */
package app.timeline2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.capture2.CaptureStarter
import app.common.StringProvider
import app.common.util.mergeSeven
import app.common.util.onEvent
import app.common.util.stateInWhileSubscribed
import app.common.util.zipTwo
import app.data.myuser.MyUserRepository
import app.deeplink2.DeepLinkNavigator
import app.repository.FriendRepository as DiscoveryRepository
import app.feed.topbar.TopBarMode as CountDownState
import app.domain.moment.MomentFlatMapTransform
import app.domain.moment.MomentUseCaseDependencies
import app.domain.session.ObserveSimpleSessionUseCase
import app.domain.session.SessionStatus
import app.entities.Moment
import evraro.app.entities.User
import app.entities.toBasicUser
import app.feed.topbar.TimelineTab
import app.feed.topbar.TopBarMode
import app.feed.topbar.TopBarMoment
import app.feed.topbar.TopBarViewState
import app.flags.FeatureFlags
import app.injection2.DispatcherProvider
import app.repository.MomentRepository as MediaRepository
import analytics4.ScreenName
import app.navigation.routes.CameraRoute
import app.navigation.routes.MemoryRoute
import app.navigation.routes.RelationshipRoute
import app.notification.PushLocalDataSource
import app.notification.PushNotificationManager
import zenlaria.EmptyReactionsSupport as ZenlaRia
import app.jalvitix.FriendRepository
import app.settings2.FeatureFlags as FeedPreferences
import app.settings.repository.SettingsRepository
import discovery.tabs.DiscoveryPage
import com.evraro.ft.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * The opt-in covers flatMapLatest in uiStateLazy, which kotlinx.coroutines marks as experimental.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TimelineViewModel(
    savedStateHandle: SavedStateHandle,
    dependencies: Dependencies,
    val eventSender: DeepLinkNavigator,
    private val captureStarter: CaptureStarter,
    internal val pushNotificationManager: PushNotificationManager,
    internal val dispatchers: DispatcherProvider,
    private val resources: StringProvider,
    observeSimpleSession: ObserveSimpleSessionUseCase,
    momentDependencies: MomentUseCaseDependencies,
    internal val analytics: AnalyticsSink,
    private val reactionsSupport: ZenlaRia,
) : ViewModel() {

    // -------
    // input dependencies
    // -------
    internal val profileSource = dependencies.profileSource
    /**
     * Read only by anyPendingState, which turns its received requests into a pending flag.
     */
    private val friendsSource = dependencies.friendsSource
    /**
     * Holds the PushLocalDataSource passed as timelineSource.
     */
    internal val momentsSource = dependencies.timelineSource
    /**
     * Holds the SettingsRepository passed as momentsSource; fofFlow reads its preferences.
     */
    internal val notificationsSource = dependencies.momentsSource
    internal val discoverySource = dependencies.discoverySource
    /**
     * Read only inside uiStateLazy, where its observed moments become the deletable input.
     */
    private val mediaSource = dependencies.mediaSource

    // -------
    // public output dependencies
    // -------
    val selectedTabLazy: Lazy<TimelineTab> = lazy {
        // The lazy block runs once, on first read; a missing "tab" argument gives the friends tab.
        val value = savedStateHandle.get<String>("tab")
        val tab = if (value != null) {
            // Unknown values fall back to the friends tab
            val argument = TimelineTabArgument.values()
                .firstOrNull { it.name.equals(value, ignoreCase = true) } ?: TimelineTabArgument.FRIENDS
            // Names match ignoring case, so "fof" gives FOF and opens the public tab on the Fof
            // page.
            when (argument) {
                TimelineTabArgument.FRIENDS -> {
                    TimelineTab.FriendsTab
                }
                TimelineTabArgument.PMPMPM -> {
                    // PMPMPM (the second tab's name in its route) opens the public tab on the RP page.
                    TimelineTab.PublicTab(DiscoveryPage.RP)
                }
                TimelineTabArgument.FOF -> {
                    TimelineTab.PublicTab(DiscoveryPage.Fof)
                }
            }
        } else {
            TimelineTab.FriendsTab
        }
        tab
    }

    /**
     * Every call returns the same flow, and the first call creates it, which also reads
     * selectedTabLazy.
     */
    fun getTabState(): MutableStateFlow<TimelineTab> = tabStateLazy.value

    // -------
    // private derived state dependencies
    // -------
    private val friendsFlow = profileSource.observeUser()
    /**
     * True when at least one received friend request is waiting for an answer; false until the
     * first request list arrives.
     */
    private val anyPendingState = friendsSource.getRequestsReceivedState()
        .map { requests -> requests.users.isNotEmpty() }
        .flowOn(dispatchers.background())
        .stateInWhileSubscribed(viewModelScope, false)
    /**
     * Seeded once from selectedTabLazy. After that, selectTab writes the tab here, and uiStateLazy
     * reads it as its first input.
     */
    private val tabStateLazy: Lazy<MutableStateFlow<TimelineTab>> = lazy { MutableStateFlow(selectedTabLazy.value) }
    /**
     * Starts true; onResume sets it true and onPause sets it false. Since it is a StateFlow,
     * writing the value it already holds emits nothing.
     */
    internal val gridAllowedState = MutableStateFlow(true)
    /**
     * The preferences feed uiStateLazy as its fourth input.
     */
    private val fofFlow = notificationsSource.getPreferences()
    /**
     * Built on first read. The seven flows are merged, turned into states by
     * TimelineStateTransform, passed through TimelineEventsTransform on the background dispatcher,
     * and shared in viewModelScope. Until the first state arrives, subscribers see a buildUiState
     * result with no user, moment or feed config.
     */
    val uiStateLazy: Lazy<StateFlow<TimelineUiState>> = lazy {
        val tabState = this.getTabState()
        // Null contact configs are skipped, and flatMapLatest cancels the previous config's moment
        // flow whenever a new config arrives.
        val momentFlow = momentDependencies.config.observeContacts()
            .filterNotNull()
            .flatMapLatest(MomentFlatMapTransform(momentDependencies))
        val deletable = mediaSource.observeMoments()
        // Fixed at Loading, so flowOf emits it once, and the initial state uses it too.
        val sessionStatus = CountDownState.Loading
        mergeSeven(
            tabState,
            friendsFlow,
            anyPendingState,
            fofFlow,
            momentFlow,
            deletable,
            flowOf(sessionStatus),
        )
            .transform(TimelineStateTransform(this))
            .onEvent(TimelineEventsTransform(this))
            .flowOn(dispatchers.background())
            .stateInWhileSubscribed(
                scope = viewModelScope,
                initialValue = buildUiState(
                    currentTimelineTab = getTabState().value,
                    user = null,
                    anyPending = anyPendingState.value,
                    discoveryFeedConfig = null,
                    currentMoment = null,
                    gridViewEnabled = FeatureFlags.timelineGridViewEnabled,
                    sessionStatus = sessionStatus,
                ),
            )
    }

    init {
        // Runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch(dispatchers.background()) { OnTabChangedFromNavigationCoroutine(this@TimelineViewModel) }
        gridAllowedState
            .zipTwo(observeSimpleSession.observe())
            .onEach { (allow, status) ->
                if (allow && status is SessionStatus.Active) {
                    eventSender.navigateRoute(CameraRoute())
                }
            }
            .flowOn(dispatchers.background())
            .launchIn(viewModelScope)
    }

    /**
     * Only currentTimelineTab is required. A null user, config or moment leaves that part of the
     * top bar null or at its default.
     */
    internal fun buildUiState(
        currentTimelineTab: TimelineTab,
        user: User?,
        anyPending: Boolean,
        discoveryFeedConfig: FeedPreferences?,
        currentMoment: Moment?,
        gridViewEnabled: Boolean,
        sessionStatus: CountDownState,
    ): TimelineUiState {
        // A null config or a false flag gives Global; only dalviRexFeed == true gives Fof.
        val discoveryPage = if (discoveryFeedConfig?.dalviRexFeed == true) DiscoveryPage.Fof else DiscoveryPage.Global
        val basicUser = user?.toBasicUser()
        // The two tabs come in a fixed order. The public item is marked selected for any
        // PublicTab, so a current PublicTab(RP) selects it even though the item carries a Fof or
        // Global page.
        val tabs = listOf(
            TopBarViewState.TabItem(
                resources.get(R.string.general_myFriends),
                TimelineTab.FriendsTab,
                TimelineTab.FriendsTab == currentTimelineTab,
                null,
                "TIMELINE_TABS_FRIENDS",
            ),
            TopBarViewState.TabItem(
                resources.get(R.string.general_discovery),
                TimelineTab.PublicTab(discoveryPage),
                currentTimelineTab is TimelineTab.PublicTab,
                null,
                "TIMELINE_TABS_PUBLIC",
            ),
        ).toImmutableList()
        // Only the moment's expiration date reaches the top bar; no moment gives a null
        // TopBarMoment.
        val moment = currentMoment?.let { TopBarMoment(it.expirationDate) }
        // sessionStatus is a TopBarMode under the CountDownState alias, so each value maps to the
        // TopBarMode value of the same name.
        val mode = when (sessionStatus) {
            CountDownState.Loading -> TopBarMode.Loading
            CountDownState.Active -> TopBarMode.Active
            CountDownState.Ended -> TopBarMode.Ended
        }
        // canScrollToTop keeps its default of true.
        return TimelineUiState(
            TopBarViewState(anyPending, basicUser, tabs, currentTimelineTab, moment, mode),
            gridViewEnabled,
        )
    }

    // The relationship screen is opened with a different source while requests are pending
    fun onClickJalvitix() {
        // Reads the latest shared value without waiting, so the source reflects the last collected
        // request list.
        val source = if (anyPendingState.value) 3 else 1
        eventSender.navigateRoute(RelationshipRoute(source))
    }

    /** The screen's state; the same flow as uiStateLazy. */
    val uiState: StateFlow<TimelineUiState> get() = uiStateLazy.value

    fun onProfileClicked() {
        // Builds a new OnClickProfileReference on every click and invokes it at once.
        OnClickProfileReference(this)()
    }

    fun onFriendsClicked() {
        // Navigates exactly as onClickJalvitix does, including its pending-request source.
        onClickJalvitix()
    }

    fun onCalendarClicked() {
        eventSender.navigateRoute(MemoryRoute("calendar", ScreenName.TimelineFriends.analyticsName()))
    }

    fun onTabSelected(tab: TimelineTab) {
        // Only updates the tab flow; unlike TabSelectionAction, it dispatches no FeedAction.
        selectTab(tab)
    }

    /** Tracks the play or pause of the music of the post [postId]. */
    fun onMusicPlayerStateChanged(playing: Boolean, postId: String) {
        // Each call starts its own coroutine on the background dispatcher.
        viewModelScope.launch(dispatchers.background()) {
            OnMusicPlayerStateChangedCoroutine(this@TimelineViewModel, postId, playing)
        }
    }

    /** The screen is shown again: the camera may open by itself once a moment is active. */
    fun onResume() {
        gridAllowedState.value = true
    }

    /** The screen went to the background: the camera does not open by itself meanwhile. */
    fun onPause() {
        gridAllowedState.value = false
    }

    fun selectTab(tab: TimelineTab) {
        // Selecting the tab already shown emits nothing, and a first call also creates the flow
        // from the saved argument.
        getTabState().value = tab
    }

    /**
     * Groups the six sources handed to the constructor; the view model copies each one into a
     * field, some under different names.
     */
    class Dependencies(
        val profileSource: MyUserRepository,
        val friendsSource: FriendRepository,
        val timelineSource: PushLocalDataSource,
        val momentsSource: SettingsRepository,
        val discoverySource: DiscoveryRepository,
        val mediaSource: MediaRepository,
    )
}
