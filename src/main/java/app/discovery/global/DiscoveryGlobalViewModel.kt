/*
 * Drives the global discovery feed screen by merging the delegate's posts state, the signed-in
 * user, preferences, the birthday flag and the delegate's shared list of ids into one Resource of
 * post suggestions, mapped on the background dispatcher. The same mapping step also sets
 * discoveryState, so stateFlow changes only when postState's upstream runs. Paging goes through
 * repository.pager: init asks for the Initial load, and refresh and loadMore ask for Manual and
 * More loads. Feed clicks enter through onPostAction and fan out to navigation, dialogs, capture
 * or sharing. Report reasons picked in the dialog come back through onReportReasonClicked.
 */
package app.discovery.global

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection2.DispatcherProvider
import app.common.util.combine5
import app.common.util.stateInWhileSubscribed
import app.deeplink2.DeepLinkNavigator
import evraro.app.entities.User
import app.feed2.TimelinePostMapper
import app.feed2.TimelinePostMapper.Options
import app.feed2.TimelinePostMapper.Options.WithMusicOption
import app.moment.ReportPostReasonClicked
import app.common.result.Resource
import app.config.RemoteConfig
import app.design.share.ShareType
import app.feed.blur.FeedClickEvent
import app.feed.blur.FeedClickEvent.*
import app.mapper3.toUserModel
import app.moment.FriendRequestState
import app.mypost2.CanPostUseCase
import app.navigation.routes.MapRoute
import app.navigation.routes.ProfileEncodedRoute
import app.report2.ReportDependencies
import app.settings2.FeatureFlags
import app.common.util.Failure
import app.common.util.Success
import app.error.ClientError
import contacts.ContactsRefreshMode
import e40.DiscoveryGlobalPostsDelegate
import el.FeedbackManager
import fof.ui.state.PostSuggestion
import posts.PostsState
import app.settings.flow.BirthdayFeatureUseCase
import app.settings.repository.SettingsRepository
import app.data.myuser.MyUserRepository
import app.design.share.ShareWithUserSender
import app.navigation.routes.CameraRoute
import app.navigation.routes.ReactionsNavigation
import app.navigation.routes.ReactionsNavigation.ReactionsDestination
import app.navigation.routes.ReactionsNavigation.ReactionsSource
import app.navigation.routes.ReportPostRoute
import app.domain.moderation.ReportPostUseCase
import app.report2.ReportOptionsFactory
import app.common.StringProvider
import app.capture2.CaptureStarter
import com.evraro.ft.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.action.MenuItem2
import dialogs.DialogQueue
import analytics4.ScreenName

/**
 * Constructor dependencies are used as named here, even where a name differs from its type; the
 * last three only feed postState and are not kept as fields.
 */
class DiscoveryGlobalViewModel(
    private val dispatchers: DispatcherProvider,
    private val navigator: DeepLinkNavigator,
    private val timelineMapper: TimelinePostMapper,
    private val stringProvider: ReportOptionsFactory,
    private val reactionStore: ReportDependencies,
    private val repository: DiscoveryGlobalPostsDelegate,
    private val pager: FeedbackManager,
    private val analytics: StringProvider,
    private val popupController: DialogQueue,
    private val preferences: ShareWithUserSender,
    private val reportRepository: RemoteConfig,
    private val captureStarter: CaptureStarter,
    private val socialGraph: ReportPostUseCase,
    private val lateClickGate: CanPostUseCase,
    myUserRepository: MyUserRepository,
    settingsRepository: SettingsRepository,
    birthdayUseCase: BirthdayFeatureUseCase,
) : ViewModel() {

    /**
     * Mirrors the delegate's refreshFlow, collected on the background dispatcher, and reads false
     * until that flow first emits.
     */
    val uiState: StateFlow<Boolean> = repository.refreshFlow.flowOn(dispatchers.background()).stateInWhileSubscribed(viewModelScope, false)

    /**
     * The observed user with null emissions dropped, so the mapping in postState always receives a
     * non-null User.
     */
    val postsFlow = myUserRepository.observeUser().filterNotNull()

    /** True while pages follow the ones loaded; the list's footer then loads the next one. */
    val hasMore: StateFlow<Boolean> = repository.pager.flow.map { it.hasMore == true }.stateInWhileSubscribed(viewModelScope, false)

    /**
     * Holds the screen's menu item; it starts Empty and is rewritten on each postState mapping.
     */
    private val discoveryState = MutableStateFlow<MenuItem2>(MenuItem2.Empty)

    val stateFlow = discoveryState.asStateFlow()

    /**
     * Reads Resource.Loading until the first combined mapping finishes.
     */
    val postState: StateFlow<Resource<PostSuggestion>> = combine5(
            repository.postsFlow,
            postsFlow,
            settingsRepository.getPreferences(),
            birthdayUseCase.observe(),
            repository.sharedState
        ).map { (postsState: PostsState, user: User, flags: FeatureFlags, birthdayEnabled: Boolean, smileData: List<String>) ->
            val loosefestEnabled = flags.loosefest

            (if (postsState.isBlurred && loosefestEnabled && user.canPost) {
                // The camera button appears only when the feed is blurred, the loosefest flag is
                // on and the user can post; tapping it opens the camera route.
                MenuItem2.Visible(
                    analytics[R.string.loosefest_button]
                ) {
                    navigator.navigateRoute(CameraRoute())
                }
            } else {
                // Any other combination hides the button.
                MenuItem2.Empty
            }).also {
                // Written on every mapping, so a button shown earlier disappears as soon as one
                // condition stops holding.
                discoveryState.value = it
            }

            val userName = user.userName

            // The delegate's sharedState list becomes the ids of music posts shown as loading, but
            // only when the music feature is enabled; otherwise no music option is passed.
            val music = when {
                !postsState.isMusicFeatureEnabled -> null
                else -> WithMusicOption(loadingOpenMusicPostIds = smileData)
            }

            // Fixed options for the public feed, with captions, comments, mutual friends,
            // hide-user and add-friend all turned off.
            val options = Options(
                publicFeed = true,
                withCaption = false,
                withComments = false,
                useDiscoveryImageLoader = true,
                withMutualFriends = false,
                withDisplayHideUserOption = false,
                withAddFriend = null,
                withMusic = music
            )
            val page = postsState.postsListState
            // The blur flag reaches the mapper only when loosefest is off. For example, with
            // isBlurred true and loosefest true it passes false, and the camera button above is
            // shown instead if the user can post.
            val cells = timelineMapper.mapCells(
                page.items,
                postsState.isBlurred && !loosefestEnabled,
                postsState.currentUserRegion,
                userName,
                options,
                ScreenName.TimelineGlobal,
                flags.darkfest,
                flags.loosefest,
                birthdayEnabled,
                emptySet(),
                false,
            )
            // A failed first load shows the retry; loaded pages keep their posts.
            if (page.items.isEmpty() && page.error != null) Resource.RetryableFailure(page.error)
            else Resource.Success(page.items.zip(cells) { posts, cell -> PostSuggestion.Default(cell, posts.posts.first().id) })
        }.flowOn(dispatchers.background()).stateInWhileSubscribed(viewModelScope, Resource.Loading)

    /**
     * Starts the Initial page load on the background dispatcher as soon as the view model is
     * created.
     */
    init {
        viewModelScope.launch(dispatchers.background()) {
            repository.pager.load(ContactsRefreshMode.Initial)
        }
    }

    /**
     * A user-triggered reload that uses the Manual mode, also on the background dispatcher.
     */
    fun refresh() {
        viewModelScope.launch(dispatchers.background()) {
            repository.pager.load(ContactsRefreshMode.Manual)
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher and returns the launched Job; the list's footer
     * calls it while hasMore is true.
     */
    fun loadMore() = viewModelScope.launch {
        repository.pager.load(ContactsRefreshMode.More)
    }

    /**
     * Asks lateClickGate whether posting is allowed. If it is, the camera opens; if not, the
     * mapper's post-failed alert is queued as a dialog.
     */
    fun onClickPostLate() {
        viewModelScope.launch {
            if (lateClickGate.invoke()) {
                navigator.navigateRoute(CameraRoute())
            } else {
                popupController.enqueue(timelineMapper.createPostFailedAlert(), true)
            }
        }
    }

    /**
     * The suspending placeholder lookup finishes before navigation, so the reactions screen always
     * opens with placeholders already fetched.
     */
    fun onClickRealMojis(postId: String, postStripUrl: String, displayName: String) {
        viewModelScope.launch {
            val placeHolders = repository.getPostPlaceHolder(
                postId = postId,
                screenName = postStripUrl,
                activationOffset = displayName
            )

            navigator.navigateRoute(
                ReactionsNavigation.reactionsDirection(
                    postId = postId,
                    from = ReactionsSource.DiscoveryGlobal,
                    to = ReactionsDestination.RealMojis,
                    placeHolder = placeHolders
                )
            )
        }
    }

    /**
     * Reads only the current value of the revamped-report config flag. When the flag is enabled,
     * the report route opens with the dot-menu screen name; otherwise an options dialog is queued
     * whose reason callback is onReportReasonClicked.
     */
    fun onClickReport(postId: String) {
        viewModelScope.launch {
            val relationState = reportRepository.useRevampedReportForBooshSharedMoments().first()
            if (relationState.isEnabled) {
                navigator.navigateRoute(
                    ReportPostRoute(
                        postId = postId,
                        ScreenName.TimelineGlobalDotMenu.analyticsName()
                    )
                )
            } else {
                popupController.enqueue(stringProvider.createReportOption(postId, {}, ::onReportReasonClicked), true)
            }
        }
    }

    @Suppress("ReturnCount")
    fun onPostAction(action: FeedClickEvent) {
        // Each event is handled in one coroutine. Branches that call onClickPostLate,
        // onClickRealMojis or onClickReport start their own nested launches, so this coroutine
        // does not wait for them.
        viewModelScope.launch {
            // The when has no else branch, so every FeedClickEvent case must be listed here.
            when (action) {
                is OnClickAddProfileAsFriend -> {}

                is OnDismissRequest -> onClickPostLate()

                is OnClickProfile -> {
                    val profile = toUserModel(action.user)
                    // The event origin picks the analytics screen name: Visible maps to the
                    // timeline screen and Hidden to its dot menu.
                    val screenName = when (action.eventOrigin) {
                        FriendRequestState.Visible -> ScreenName.TimelineGlobal.analyticsName()
                        FriendRequestState.Hidden -> ScreenName.TimelineGlobalDotMenu.analyticsName()
                    }
                    navigator.navigateRoute(ProfileEncodedRoute(profile, screenName))
                }

                is OnClickRealMojis -> onClickRealMojis(action.postId, action.postUserName, action.postUserId)

                is OnClickReport -> onClickReport(action.postId)

                is OnClickSendInstantZensaDex -> captureStarter.startResourceCapture(action.postId, ScreenName.TimelineGlobal)

                is OnClickCommentsOrCaption -> {}

                is OnMutualFriendsClicked -> {}

                is OnOpenMusicClicked -> repository.openMusicDeeplink(action.postId)

                is OnClickHideUser -> {}

                is OnClickShareUser -> preferences.shareWithUser(
                    action.userName,
                    ScreenName.TimelineGlobalDotMenu,
                    ShareType.NameShare.Unknown
                )

                is OnClickLocation -> navigator.navigateRoute(MapRoute(action.postId))

                is OnClickPostGridView -> {}
            }
        }
    }

    /**
     * Sends the report with a null comment turned into an empty string. A Failure shows its error
     * through pager, and a Success shows the confirmation toast.
     */
    fun onReportReasonClicked(reportInfo: ReportPostReasonClicked) {
        viewModelScope.launch {
            when (val result = socialGraph(reportInfo.postId, reportInfo.reason, reportInfo.comment.orEmpty(), ScreenName.TimelineGlobalDotMenu)) {
                is Failure -> pager.displayError(result.value as ClientError)
                is Success -> pager.showToast(analytics[R.string.timeline_report_evraro_confirmation])
            }
        }
    }
}
