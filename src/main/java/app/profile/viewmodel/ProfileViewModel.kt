/*
 * Drives another user's profile screen. It builds the profile source from the navigation
 * arguments, then combines the user flow with the blocked list and the signed-in user into
 * ProfileState. That state is mapped, together with the button loading flags, the friend count and
 * the viewer, into the screen state. Friend actions set loadingState and call the session or
 * repository. On success they record the new relation and refresh the profile, and the result
 * comes back through the same user flow. Block, report, share, mutual friends and the
 * post-of-the-day link go through the moderation repository, the share sender or the router.
 */
package app.profile.viewmodel

import analytics4.ScreenName
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.c_2
import app.action.ProfileAction
import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.common.util.Failure
import app.common.util.Success
import app.common.util.combineFlowsOf4
import app.deeplink2.DeepLinkNavigator
import app.design.share.ShareWithUserSender
import app.entities.BasicUser
import app.entities.FriendRequestStatus
import app.entities2.ProfilePlaceholder
import app.injection2.DispatcherProvider
import app.mapper3.UserMapper
import app.navigation.routes.MutualFriendsRoute
import app.navigation.routes.ReactionsNavigation
import app.navigation.routes.ReportUserRoute
import app.profile.ProfileScreenState
import app.profile.ProfileUiMapper
import app.profile.domain.ProfileUseCase
import app.requests.BlockRequest
import app.requests.ReportRequest
import app.ui.model.BasicUserUi
import app.userprofile.ui.MentionSource
import app.userprofile.ui.ProfileSource
import com.evraro.ft.R
import el.FeedbackManager
import feed.EntryPoint
import feed.LoadState
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import json.JsonConverter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Another user's profile (route profile?encoded=…|username=…): loads the user, keeps the friend
 * buttons, the block state and the menu actions in step with the server.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ProfileViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    val router: DeepLinkNavigator,
    val profileMapper: ProfileUiMapper,
    val dispatcherProvider: DispatcherProvider,
    val analytics: AnalyticsSink,
    internal val repository: ProfileUseCase,
    val stringProvider: StringProvider,
    val shareSender: ShareWithUserSender,
    val feedback: FeedbackManager,
    json: JsonConverter,
) : ViewModel() {

    /**
     * An encoded placeholder takes priority: it is URL-decoded as UTF-8, then parsed from JSON
     * into the user. Only without it are username and openFrom read, and a missing username
     * becomes empty. The analytics origin is matched against each ScreenName's analytics name and
     * is null when none matches.
     */
    val params: ProfileSource = run {
        val fromAnalyticsView = savedStateHandle.get<String>("fromAnalyticsViewValue")
            ?.let { value -> ScreenName.values().firstOrNull { it.analyticsName() == value } }
        val encoded = savedStateHandle.get<String>("encoded")
        if (encoded != null) {
            val placeholder = URLDecoder.decode(encoded, StandardCharsets.UTF_8.toString())
            ProfileSource.FromUser(json.decode<ProfilePlaceholder>(placeholder), fromAnalyticsView)
        } else {
            ProfileSource.FromUserName(
                savedStateHandle.get<String>("username").orEmpty(),
                MentionSource.fromOpenFrom(savedStateHandle.get<String>("openFrom")),
                fromAnalyticsView
            )
        }
    }

    /** Set once the first loaded profile has been tracked. */
    var pendingRequest = false

    /**
     * There is one flag per button side, so the add and delete spinners run independently. Each
     * friend and block call sets its side before calling the server.
     */
    val loadingState = MutableStateFlow(ButtonsLoadingState(isAddLoading = false, isDeleteLoading = false))

    /** The relation set by this screen's last friend action; null until one succeeds. */
    val relationStatus = MutableStateFlow<FriendRequestStatus?>(null)

    /**
     * Starts from the repository's placeholder state for the route. Afterwards only loadProfile
     * writes it.
     */
    private val _contentFlow = MutableStateFlow(repository.toPlaceholderState(params))
    val contentFlow: StateFlow<ProfileState> = _contentFlow

    /**
     * A getter, so the moderation repository is read again through the cache store on every
     * access.
     */
    private val moderation get() = repository.cacheStore.repository

    /**
     * Shared eagerly, so mapping starts with the view model rather than with the first collector.
     * The initial value is mapped from the route alone: the extracted name, the placeholder
     * content and the placeholder thumbnail.
     */
    val uiStateFlow: StateFlow<ProfileScreenState> = ScreenStateFlow(
        combineFlowsOf4(
            contentFlow,
            loadingState,
            repository.friendsCount,
            repository.profileStore.observeUser().filterNotNull(),
        ),
        this
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        profileMapper.buildProfileState(
            ProfileUiMapper.extractName(params),
            contentFlow.value,
            toPlaceholderProfile(this, params),
            loadingState.value,
            ProfileActionRefB(this),
            null,
            null
        )
    )

    init {
        // Loading starts at construction on the IO dispatcher. It lasts as long as the view
        // model's scope, because loadProfile ends in a collect.
        viewModelScope.launch(dispatcherProvider.io) { loadProfile() }
    }

    private suspend fun loadProfile() {
        // A placeholder already carries the user id, so its flow is requested directly. A username
        // needs a lookup first, and a failed lookup ends loading with the Error state.
        val userFlow: Flow<BasicUser> = when (val source = params) {
            is ProfileSource.FromUser -> repository.authStore.getProfileFlow(source.user.userId, false)
            is ProfileSource.FromUserName ->
                when (val result = repository.authStore.getProfileFlowFromUserName(source.userName)) {
                    is Success -> result.value
                    is Failure -> {
                        _contentFlow.value = ProfileState.Error
                        return
                    }
                }
        }
        // Builds the blocked users' uids as a set. A null list counts as empty, and entries
        // without a user are skipped.
        val blockedIds = moderation.observeUser().map { list -> list.orEmpty().mapNotNull { it.user?.uid }.toSet() }
        // Re-evaluated whenever the user, the block list or the viewer changes. The viewer can be
        // null here, unlike in uiStateFlow, where its flow is filtered.
        combine(userFlow, blockedIds, repository.profileStore.observeUser()) { user, blocked, me ->
            // A block, from this screen's menu or with a report, ends the friendship: the relation is refreshed.
            if (user.uid in blocked && relationStatus.value != FriendRequestStatus.Unknown) refreshUserAfterRelationShipChanged(user.uid, FriendRequestStatus.Unknown)
            // The post of the day is read only for a friend, the one case the screen shows it.
            val badge = if (user.status == FriendRequestStatus.Accepted && me != null) {
                // The badge comes from the first post in the first value observeFriendCount emits
                // for the user. first() suspends this block until that flow emits once.
                repository.getAdditionalInfosOf(
                    repository.profileRepo.observeFriendCount(user.uid).first()?.posts?.firstOrNull(),
                    user.uid,
                    me,
                    null,
                    false
                )
            } else null
            // Both flags are derived on each emission; for example, a uid found in the blocked set
            // gives isBlocked true. The cast widens the result to the sealed type, so the
            // operators below work on ProfileState.
            ProfileState.LoadedProfileState(user, user.uid == me?.uid, user.uid in blocked, badge) as ProfileState
        }
            .transformLatest { state -> UserFlatMapLatest(this@ProfileViewModel)(this, state) }
            .onEach { UserLoadCollector(this)(it) }
            .onEach { ResetStateLambda(this)(it) }
            .collect { _contentFlow.value = it }
    }

    /**
     * The placeholder the route was opened with, as the header's thumbnail; null for a name alone.
     */
    fun toPlaceholderProfile(viewModel: ProfileViewModel, params: ProfileSource): BasicUserUi? =
        (params as? ProfileSource.FromUser)?.let { c_2.u(UserMapper().toBasicUser(it.user)) }

    /**
     * Null while loading or after an error, so the actions below that need a user do nothing then.
     */
    private val loadedUser: BasicUser?
        get() = (contentFlow.value as? ProfileState.LoadedProfileState)?.user

    fun onClickBack() {
        router.pop()
    }

    fun onProfileAction(action: ProfileAction) {
        // Read once before dispatch, so every branch acts on the same user.
        val user = loadedUser
        when (action) {
            is ProfileAction.OnRelationshipAction -> viewModelScope.launch(dispatcherProvider.io) {
                // Launched on IO because the lambda is invoked inside a coroutine. Unlike the
                // other branches, it runs even without a loaded user.
                OnRelationshipActionLambda(this@ProfileViewModel, action.action)()
            }
            is ProfileAction.OnFriendshipAction -> user?.let { RemoveFriendshipClickLambda(it, this)() }
            is ProfileAction.OnFriendsAction -> user?.let { router.navigateRoute(MutualFriendsRoute(it.uid)) }
            is ProfileAction.OnBlockAction -> user?.let { blockOrUnblock(it, action.action) }
            is ProfileAction.OnReportAction -> user?.let { report(it, action.action) }
            is ProfileAction.OnSharedClicked -> user?.let {
                shareSender.shareWithUser(it.userName, ScreenName.Profile, action.shareType)
            }
            is ProfileAction.OnTodayEvraroClicked -> user?.let {
                // The post placeholder is fetched first, so navigation waits on that suspend call.
                viewModelScope.launch(dispatcherProvider.io) {
                    router.navigateRoute(
                        ReactionsNavigation.reactionsDirection(
                            action.postId,
                            ReactionsNavigation.ReactionsSource.Profile,
                            ReactionsNavigation.ReactionsDestination.RealMojis,
                            repository.getPostPlaceHolder(action.postId)
                        )
                    )
                }
            }
        }
    }

    private fun blockOrUnblock(user: BasicUser, request: BlockRequest) {
        // The delete side spins for both block and unblock.
        loadingState.value = loadingState.value.copy(isDeleteLoading = true)
        viewModelScope.launch(dispatcherProvider.io) {
            val result = when (request) {
                BlockRequest.Block -> moderation.blockUser(user)
                BlockRequest.Unblock -> moderation.unblockUser(user.uid)
            }
            // Cleared before the result is checked, so the spinner stops on success and on failure
            // alike.
            loadingState.value = loadingState.value.copy(isDeleteLoading = false)
            if (result is Failure) feedback.displayError(result.error)
        }
    }

    private fun report(user: BasicUser, request: ReportRequest) {
        when (request) {
            ReportRequest.Clicked ->
                router.navigateRoute(ReportUserRoute(user.uid, ScreenName.Profile.analyticsName()))
            is ReportRequest.ReportReasonRequest -> viewModelScope.launch(dispatcherProvider.io) {
                // Only a failure gives feedback; a successful report leaves the screen as it is.
                val result = repository.friendsStore(user, request.reason, "", ScreenName.Profile)
                if (result is Failure) feedback.displayError(result.error)
            }
        }
    }

    suspend fun sendFriendRequest(uid: String, userName: String) {
        // Only the failure path below clears isAddLoading here; a success goes straight to the
        // relation refresh.
        loadingState.value = loadingState.value.copy(isAddLoading = true)
        when (val result = repository.sessionProvider.addFriend(uid, EntryPoint.profile)) {
            is Success -> refreshUserAfterRelationShipChanged(uid, FriendRequestStatus.Sent)
            is Failure -> {
                loadingState.value = loadingState.value.copy(isAddLoading = false)
                // The error's kind picks the message. A generic failure shows its own error, and
                // each of the four other LoadState values shows a different limit snackbar
                // formatted with the user name.
                when (val error = result.error) {
                    is LoadState.Failure -> feedback.displayError(error.genericError)
                    LoadState.Idle -> feedback.showSnackWithAction(stringProvider.getFormattedString(R.string.relationship_add_friend_error_friendHasTooManyFriendsPending, userName))
                    LoadState.Ready -> feedback.showSnackWithAction(stringProvider.getFormattedString(R.string.relationship_add_friend_error_friendHasTooManyFriends, userName))
                    LoadState.Loading -> feedback.showSnackWithAction(stringProvider.getFormattedString(R.string.relationship_add_friend_error_youHaveTooManyFriendsPending, userName))
                    LoadState.Empty -> feedback.showSnackWithAction(stringProvider.getFormattedString(R.string.relationship_add_friend_error_youHaveTooManyFriends, userName))
                }
            }
        }
    }

    suspend fun cancelFriendRequest(uid: String) {
        loadingState.value = loadingState.value.copy(isDeleteLoading = true)
        onRelationResult(uid, repository.sessionProvider.cancelFriendRequest(uid), FriendRequestStatus.Canceled)
    }

    suspend fun acceptFriendRequest(uid: String) {
        loadingState.value = loadingState.value.copy(isAddLoading = true)
        onRelationResult(uid, repository.acceptFriendRequest(uid), FriendRequestStatus.Accepted)
    }

    suspend fun rejectFriendRequest(uid: String) {
        loadingState.value = loadingState.value.copy(isDeleteLoading = true)
        onRelationResult(uid, repository.sessionProvider.rejectFriendRequest(uid), FriendRequestStatus.Rejected)
    }

    /**
     * Shared by cancel, accept and reject, which differ only in the side they spin and the status
     * recorded. A success records the status and refreshes the user. A failure resets both
     * spinners, not only the side that was set, then shows the error.
     */
    private suspend fun onRelationResult(uid: String, result: app.common.util.Result<app.error.ClientError, Unit>, status: FriendRequestStatus) {
        when (result) {
            is Success -> refreshUserAfterRelationShipChanged(uid, status)
            is Failure -> {
                loadingState.value = ButtonsLoadingState(isAddLoading = false, isDeleteLoading = false)
                feedback.displayError(result.error)
            }
        }
    }

    /**
     * Shows the new relation at once, then reloads the user so the rest of the profile (friendship
     * date, mutual friends) follows.
     */
    suspend fun refreshUserAfterRelationShipChanged(uid: String, status: FriendRequestStatus) {
        // Recording the status also stops the block branch in loadProfile from firing again. For
        // example, after a block the first emission records Unknown and refreshes. The refreshed
        // user comes back still blocked, but relationStatus is now Unknown, so no further refresh
        // is started.
        relationStatus.value = status
        repository.authStore.refreshProfile(uid)
    }
}
