/*
 * Turns taps on the friends-of-friends discovery feed into navigation, dialogs, snackbars and
 * delegate calls, and exposes the delegate's settings, preferences and feed list as state flows.
 * Almost every entry point launches a coroutine in viewModelScope on the io dispatcher, so callers
 * return at once and pending work ends when the view model is cleared. Most real work goes to
 * fofInteractor or to action objects that receive this view model and are invoked immediately;
 * internal members are reachable from such code in the same module. Construction starts the
 * delegate's initialize call once, after the three flows exist.
 */
package app.fof.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.common.util.Result
import app.common.util.stateInWhileSubscribed
import app.config.RemoteConfig
import app.design.share.ShareType
import app.design.share.ShareWithUserSender
import app.domain.moderation.ReportPostUseCase
import app.mypost2.CanPostUseCase
import app.capture2.CaptureStarter
import dialogs.DialogQueue
import app.deeplink2.DeepLinkNavigator
import app.feed.blur.FeedClickEvent
import app.feed2.TimelinePostMapper
import el.FeedbackManager
import fof.ui.delegates.DiscoveryFofDelegate
import fof.ui.state.FofDialogState
import fof.ui.state.FofFeedState
import fof.ui.state.FofNavigationEvent
import app.injection2.DispatcherProvider
import app.mapper3.UserMapper
import app.mapper3.toBasicUser
import app.moment.FriendRequestState
import app.navigation.routes.CameraRoute
import app.navigation.routes.MapRoute
import app.navigation.routes.MutualFriendsRoute
import app.navigation.routes.ProfileEncodedRoute
import app.report2.ReportOptionsFactory
import app.ui.model.BasicUserUi
import analytics4.ScreenName
import com.evraro.ft.R
import feed.LoadState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DiscoveryFofViewModel(
    internal val dispatchers: DispatcherProvider,
    internal val eventSender: DeepLinkNavigator,
    internal val friendsRepository: ReportOptionsFactory,

    private val currentUserProvider: TimelinePostMapper,
    private val postMapper: UserMapper,
    internal val fofInteractor: DiscoveryFofDelegate,
    internal val errorNotifier: FeedbackManager,
    internal val stringResolver: StringProvider,
    internal val actionDispatcher: DialogQueue,

    internal val analytics: AnalyticsSink,

    internal val remoteConfig: RemoteConfig,
    private val mediaOpener: ShareWithUserSender,
    internal val featureFlags: ReportPostUseCase,
    private val permissionChecker: CanPostUseCase,
    private val friendRequestSender: CaptureStarter
) : ViewModel() {

    /**
     * onRefresh resets this to false; nothing in this class sets it to true, though being internal
     * it can be written elsewhere in the module.
     */
    internal var isRefreshing = false
    private var isLoadingMore = false
    /**
     * Both start false for each view model instance and are not changed by this class.
     */
    internal var hasLoggedImpression = false
    internal var hasLoggedView = false

    /**
     * Mirrors the delegate's profileSettings as a StateFlow held in viewModelScope, reading false
     * until the source emits.
     */
    val friendsState: StateFlow<Boolean> = fofInteractor.profileSettings.stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = false
    )

    val suggestionsState: StateFlow<Boolean> = fofInteractor.fofPreferences
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = false
        )

    /**
     * flowOn moves collection of the delegate's user list onto the io dispatcher; the state starts
     * as IdleFeed, which loadMore treats as nothing to load.
     */
    val pageState: StateFlow<FofFeedState> = fofInteractor.fofUserList
        .flowOn(dispatchers.io)
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = FofFeedState.IdleFeed
        )

    /**
     * Property initializers and init blocks run in declaration order, so the flows above are
     * already built when initialize starts.
     */
    init {
        viewModelScope.launch(dispatchers.io) {
            fofInteractor.initialize()
        }
    }

    /**
     * The whole dispatch runs in one io coroutine: suspending branches such as hiding a user or
     * sending a friend request finish inside it, while branches that call launch again return as
     * soon as their own coroutine is started.
     */
    fun onPostAction(postUserAction: FeedClickEvent) {
        viewModelScope.launch(dispatchers.io) {
            when (postUserAction) {
                is FeedClickEvent.OnClickCommentsOrCaption -> Unit

                is FeedClickEvent.OnDismissRequest -> {
                    // A separate coroutine in viewModelScope: when posting is allowed the camera
                    // route opens, otherwise a failed-post alert from currentUserProvider is
                    // queued and dismissed once the user acts on it.
                    viewModelScope.launch(dispatchers.io) {
                        val canPost = permissionChecker.invoke()
                        if (canPost) {
                            eventSender.navigateRoute(CameraRoute())
                        } else {
                            actionDispatcher.enqueue(
                                alert = currentUserProvider.createPostFailedAlert(),
                                dismissOnAction = true
                            )
                        }
                    }
                }

                is FeedClickEvent.OnClickAddProfileAsFriend -> onClickAddFriend(
                    friendName = postUserAction.profileUserName,
                    userId = postUserAction.userId
                )

                is FeedClickEvent.OnClickHideUser -> {
                    // The click's eventOrigin is passed through as the friend request state of the
                    // hidden user.
                    fofInteractor.hideUserFromFof(
                        user = postUserAction.user.toBasicUser(),
                        friendRequestState = postUserAction.eventOrigin
                    )
                }

                is FeedClickEvent.OnClickShareUser -> {
                    val screenName = ScreenName.TimelineFofDotMenu
                    mediaOpener.shareWithUser(
                        userName = postUserAction.userName,
                        profileScreenName = screenName,
                        shareType = ShareType.NameShare.Unknown
                    )
                }

                is FeedClickEvent.OnClickSendInstantZensaDex -> {
                    val screenName = ScreenName.TimelineFof
                    friendRequestSender.startResourceCapture(
                        postId = postUserAction.postId,
                        request = screenName
                    )
                }

                is FeedClickEvent.OnClickProfile -> {
                    val ref = postMapper.toUserModel(postUserAction.user)
                    // Example: a profile tapped with Hidden origin reports the dot-menu screen
                    // name, while Visible reports the plain feed screen name.
                    val screenName = when (postUserAction.eventOrigin) {
                        FriendRequestState.Visible -> ScreenName.TimelineFof.analyticsName()
                        FriendRequestState.Hidden -> ScreenName.TimelineFofDotMenu.analyticsName()
                    }
                    eventSender.navigateRoute(
                        direction = ProfileEncodedRoute(
                            profile = ref,
                            fromAnalyticsViewValue = screenName
                        )
                    )
                }

                is FeedClickEvent.OnClickRealMojis -> viewModelScope.launch(dispatchers.io) {
                    // The action object is built with this view model and the post id, then
                    // invoked immediately.
                    OnClickRealMojisAction(this@DiscoveryFofViewModel, postId = postUserAction.postId)()
                }

                is FeedClickEvent.OnClickPostGridView -> Unit

                is FeedClickEvent.OnClickReport -> viewModelScope.launch(dispatchers.io) {
                    // fromDismissView tells the report action whether the request came from the
                    // dot menu.
                    OnClickReportAction(
                        this@DiscoveryFofViewModel,
                        postId = postUserAction.postId,
                        isFromDotMenu = postUserAction.fromDismissView
                    )()
                }

                is FeedClickEvent.OnClickLocation -> {
                    // The post id is used directly as the map id.
                    eventSender.navigateRoute(MapRoute(mapId = postUserAction.postId))
                }

                is FeedClickEvent.OnMutualFriendsClicked -> eventSender.navigateRoute(
                    MutualFriendsRoute(userId = postUserAction.userId)
                )

                is FeedClickEvent.OnOpenMusicClicked -> fofInteractor.openMusicDeeplink(
                    musicTrack = postUserAction.postId
                )
            }
        }
    }

    fun refresh() {
        // Refresh logic lives in RefreshAction, which is given this view model and invoked on the
        // io dispatcher.
        viewModelScope.launch(dispatchers.io) { RefreshAction(this@DiscoveryFofViewModel)() }
    }

    /** The page left the screen: the end of the feed is tracked again when next shown. */
    fun onRefresh() {
        isRefreshing = false
    }

    /**
     * Unlike the other entry points, this launches no coroutine, so the action runs synchronously
     * on the caller's thread before this returns.
     */
    fun onNoMorePostsDisplayed() = NoMorePostsDisplayedAction(this)()

    /** Asks to hide a suggested friend of a friend; confirming hides them from the suggestions. */
    fun dismissFriendSuggestion(user: BasicUserUi) = DismissFriendSuggestionDialogAction(user, this)()

    fun onDismissUndoClicked(postId: String) {
        // The undo runs as its own io coroutine with the post id being restored.
        viewModelScope.launch(dispatchers.io) { DismissUndoAction(this@DiscoveryFofViewModel, postId)() }
    }

    fun loadMore() {
        viewModelScope.launch(dispatchers.io) {
            // Reads the current snapshot of pageState; only Activated loads more posts, so calls
            // while the feed is IdleFeed, NotActivated or showing Suggestions do nothing.
            when (pageState.value) {
                is FofFeedState.Suggestions -> Unit
                is FofFeedState.NotActivated -> Unit
                is FofFeedState.Activated -> fofInteractor.loadMorePosts()
                FofFeedState.IdleFeed -> Unit
            }
        }
    }

    /**
     * Shown always queues the terms dialog with id 1. The two other visible states skip the dialog
     * and call processAction with their id when requireActivateFofTerm is false, and otherwise
     * queue the dialog carrying that id. Example: TodayEvraroNotFofVisible with
     * requireActivateFofTerm true queues a dialog with nextAction 2; with false it calls
     * processAction(2). Hidden does nothing.
     */
    fun onActivateFofClicked(action: FofDialogState.DialogState) {
        viewModelScope.launch(dispatchers.io) {
            // The number selects the activation flow that matches the dialog state.
            when (action) {
                is FofDialogState.DialogState.Shown -> {
                    val dialog = fofInteractor.buildActivationDialog(
                        event = FofNavigationEvent.FofActivateTermDialog(
                            nextAction = 1
                        )
                    )
                    // Goes on the delegate's own dialog queue, not actionDispatcher, and is
                    // dismissed once the user acts on it.
                    fofInteractor.dialogQueue.enqueue(alert = dialog, dismissOnAction = true)
                }

                is FofDialogState.DialogState.MissingTodayEvraro -> {
                    val confirmedActivatedFof = action.requireActivateFofTerm.not()
                    if (confirmedActivatedFof) {
                        fofInteractor.processAction(actionId = 3)
                    } else {
                        val dialog = fofInteractor.buildActivationDialog(
                            event = FofNavigationEvent.FofActivateTermDialog(
                                nextAction = 3
                            )
                        )
                        fofInteractor.dialogQueue.enqueue(alert = dialog, dismissOnAction = true)
                    }
                }

                is FofDialogState.DialogState.TodayEvraroNotFofVisible -> {
                    val confirmedActivatedFof = action.requireActivateFofTerm.not()
                    if (confirmedActivatedFof) {
                        fofInteractor.processAction(actionId = 2)
                    } else {
                        val dialog = fofInteractor.buildActivationDialog(
                            event = FofNavigationEvent.FofActivateTermDialog(
                                nextAction = 2
                            )
                        )
                        fofInteractor.dialogQueue.enqueue(alert = dialog, dismissOnAction = true)
                    }
                }

                FofDialogState.DialogState.Hidden -> Unit
            }
        }
    }


    /**
     * Suspends until the delegate answers; a Result.Failure has its value read as a LoadState, and
     * each state picks one message formatted with the friend's name and shown in a snackbar,
     * except LoadState.Failure, which shows its generic error instead.
     */
    private suspend fun onClickAddFriend(friendName: String, userId: String) {
        // Only a refused request gives feedback; a successful one needs none.
        when (val addUserToFriend = fofInteractor.sendFriendRequest(userId)) {
            is Result.Failure<*> -> {
                // Example: a failure holding LoadState.Empty shows
                // relationship_add_friend_error_youHaveTooManyFriends with friendName filled in.
                when (val postRefusalType = addUserToFriend.value as LoadState) {
                    is LoadState.Loading -> errorNotifier.showSnackWithAction(
                        text = stringResolver.getFormattedString(R.string.relationship_add_friend_error_youHaveTooManyFriendsPending, friendName)
                    )

                    is LoadState.Empty -> errorNotifier.showSnackWithAction(
                        text = stringResolver.getFormattedString(R.string.relationship_add_friend_error_youHaveTooManyFriends, friendName)
                    )

                    is LoadState.Ready -> errorNotifier.showSnackWithAction(
                        text = stringResolver.getFormattedString(R.string.relationship_add_friend_error_friendHasTooManyFriends, friendName)
                    )

                    is LoadState.Idle -> errorNotifier.showSnackWithAction(
                        text = stringResolver.getFormattedString(R.string.relationship_add_friend_error_friendHasTooManyFriendsPending, friendName)
                    )
                    is LoadState.Failure -> errorNotifier.displayError(error = postRefusalType.genericError)
                }
            }

            else -> Unit
        }
    }
}
