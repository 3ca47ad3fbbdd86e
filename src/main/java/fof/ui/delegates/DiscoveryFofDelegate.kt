package fof.ui.delegates

import analytics4.ScreenName
import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.common.highlightMatches
import app.common.result.Resource
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.myuser.MyUserRepository
import app.deeplink2.DeepLinkNavigator
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.discovery.posts.DiscoveryPostUseCase
import app.domain.mypost.ActivateFofTermUseCase
import app.entities.BasicUser
import app.entities.BasicUserMapper
import app.entities.PostPlaceHolder
import app.error.ClientError
import app.feed2.TimelinePostMapper
import app.moment.FriendRequestState
import app.navigation.routes.CameraRoute
import app.post.PostUpload
import app.repository.FriendRepository
import alert.dialog.AlertModel
import com.evraro.ft.R
import app.paging.Pager
import app.paging.PagerResult
import app.settings.repository.SettingsRepository
import contacts.ContactsRefreshMode
import dialogs.DialogQueue
import discovery.FofDiscoveryAvailableUseCase
import evraro.app.design.UrlOpener
import feed.LoadState
import fof.ui.state.FofDialogState
import fof.ui.state.FofFeedState
import fof.ui.state.FofNavigationEvent
import fof.ui.state.HiddenUser
import fof.ui.state.PostSuggestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.action.MenuItem2
import app.jalvitix.FriendRepository as RelationshipsRepository

/**
 * The friends-of-friends page of the discovery tab: the posts of my friends' friends (the post
 * repository's friends-of-friends feed), the users hidden from it, and its posts' actions. Until
 * my EvraRo may be shown to friends of friends (FofDiscoveryAvailableUseCase gives a dialog
 * state), the page asks to turn that on; with no posts at all, it suggests friends of friends.
 */
class DiscoveryFofDelegate internal constructor(
    private val postRepository: FriendRepository,
    private val postUseCase: DiscoveryPostUseCase,
    private val userRepository: MyUserRepository,
    private val postMapper: TimelinePostMapper,
    private val friendDelegate: FofFriendDelegate,
    private val activateFofTerm: ActivateFofTermUseCase,
    private val navigator: DeepLinkNavigator,
    private val urlOpener: UrlOpener,
    private val resources: StringProvider,
    val dialogQueue: DialogQueue,
    relationships: RelationshipsRepository,
    settingsRepository: SettingsRepository,
    availableUseCase: FofDiscoveryAvailableUseCase,
    val audienceRepository: AudienceRepository,
    analytics: AnalyticsSink,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val loadError = MutableStateFlow<ClientError?>(null)
    private val loadingMore = MutableStateFlow(false)
    private val refreshing = MutableStateFlow(false)

    /** The friends-of-friends suggestions, loaded (if none are held) once the page is shown. */
    val suggestionsRepository = Pager(
        relationships.getSuggestionsState(),
        { PagerResult.Loaded(it.users, it.nextCursor != null) },
        relationships::loadSuggestionsJob,
    )

    /** Hiding a suggested friend of a friend goes through these. */
    val fofSettings = FofSettings(analytics, relationships)

    /** True while a next page of posts loads. */
    val profileSettings: Flow<Boolean> = loadingMore

    /** True while the feed loads again from its start. */
    val fofPreferences: Flow<Boolean> = refreshing

    /** Users hidden from the page: dismissed ones keep a placeholder, completely hidden ones none. */
    val fofActivationFlow = MutableStateFlow(emptyList<HiddenUser>())

    private val addState = combine(friendDelegate.suggestions, friendDelegate.friends) { added, loading -> added to loading }

    private val pageSettings = combine(
        availableUseCase.fofDiscoveryAvailableFlow,
        settingsRepository.getPreferences(),
        suggestionsRepository.flow.onStart(DisplayAddFriendCoroutine(this)),
        ::PageSettings,
    )

    private data class PageSettings(
        val dialog: FofDialogState,
        val flags: app.settings2.FeatureFlags,
        val suggestions: SuggestionsResult,
    )

    val fofUserList: Flow<FofFeedState> = combine(
        combine(postRepository.observeBlockedFriends(), loadError, ::Pair),
        postUseCase.hasPostsFlow,
        userRepository.observeUser().filterNotNull(),
        combine(fofActivationFlow, pageSettings, ::Pair),
        addState,
    ) { (upload, error), blurred, user, (hidden, page), (added, loading) ->
        if (page.dialog is FofDialogState.DialogState) return@combine notActivated(page.dialog, page.suggestions.users)
        if (upload !is PostUpload.WithData) {
            return@combine if (error != null) FofFeedState.Activated(Resource.RetryableFailure(error), null, MenuItem2.Empty)
            else FofFeedState.IdleFeed
        }
        if (upload.usersPosts.isEmpty() && upload.next == null) {
            return@combine FofSuggestionsMapper(this).map(Triple(page.suggestions, added, loading)) as FofFeedState
        }
        val hiddenIds = hidden.filter { it.state == HiddenUser.HiddenState.CompletelyHidden }.map { it.user.uid }
        val dismissedIds = hidden.filter { it.state == HiddenUser.HiddenState.Dismissed }.map { it.user.uid }
        val usersPosts = upload.usersPosts.filter { it.user.id !in hiddenIds }
        val options = TimelinePostMapper.Options(
            true, true, false, true, true, true,
            TimelinePostMapper.Options.WithAddFriendOption(added, loading),
            if (page.flags.music) TimelinePostMapper.Options.WithMusicOption(emptyList()) else null,
        )
        val views = postMapper.mapCells(usersPosts, blurred, user.region, user.userName, options, ScreenName.TimelineFof, page.flags.darkfest, page.flags.loosefest, false, emptySet(), false)
        val items = usersPosts.zip(views) { posts, view ->
            val post = posts.posts.first()
            if (posts.user.id in dismissedIds) PostSuggestion.Dismissed(
                posts.user.id,
                post.primaryImage.uri,
                post.id,
                resources[R.string.general_post_hidden],
                highlightMatches(
                    resources.getFormattedString(R.string.timeline_fof_hide_pending_description, posts.user.userName),
                    listOf(posts.user.userName),
                ),
            ) else PostSuggestion.Default(view, post.id)
        }
        val bottom = if (upload.next != null) FofFeedState.Activated.Bottom.HiddenBottom
        else FofFeedState.Activated.Bottom.NoMorePosts(
            resources.getFormattedString(R.string.timeline_fof_footer_1_title, user.userName),
            resources[R.string.timeline_fof_footer_1_description],
        )
        val cameraButton = if (page.flags.loosefest && blurred && user.canPost) {
            MenuItem2.Visible(resources[R.string.loosefest_button]) { navigator.navigateRoute(CameraRoute()) }
        } else MenuItem2.Empty
        FofFeedState.Activated(Resource.Success(items), bottom, cameraButton)
    }

    /**
     * The page asking to show my EvraRo to friends of friends: its button does what [reason] needs
     * (post, share today's post, or accept the term); friends of friends from the suggestions
     * show as examples.
     */
    private fun notActivated(reason: FofDialogState.DialogState, users: List<BasicUser>) = FofFeedState.NotActivated(
        resources[R.string.settings_fof_connect_row_title],
        when (reason) {
            FofDialogState.DialogState.Hidden -> null
            is FofDialogState.DialogState.MissingTodayEvraro -> resources[R.string.loosefest_button]
            else -> resources[R.string.timeline_fof_activation_button]
        },
        resources[R.string.settings_fof_connect_row_footer],
        users.getOrNull(0)?.let(audienceRepository::mapFriendsLabel),
        users.getOrNull(1)?.let(audienceRepository::mapFriendsLabel),
        null,
        FofFeedState.NotActivated.ButtonState(isLoading = false, isEnabled = true, disabledText = null),
        reason,
    )

    suspend fun initialize() = load(ContactsRefreshMode.Initial)

    /** Loads the feed again from its start. */
    suspend fun handleState(state: FofFeedState) {
        refreshing.value = true
        load(ContactsRefreshMode.Manual)
        refreshing.value = false
    }

    suspend fun loadMorePosts() {
        if (!loadingMore.compareAndSet(false, true)) return
        load(ContactsRefreshMode.More)
        loadingMore.value = false
    }

    private suspend fun load(mode: ContactsRefreshMode) {
        loadError.value = when (val result = postRepository.matchContacts(mode)) {
            is Failure -> result.value
            is Success -> null
        }
    }

    fun hideUserFromFof(user: BasicUser, friendRequestState: FriendRequestState) {
        fofActivationFlow.update { users -> users.filter { it.user.uid != user.uid } + HiddenUser(user, HiddenUser.HiddenState.Dismissed) }
    }

    /** Shows again the user whose post postId is. */
    fun unhideUserFromFof(postId: String) {
        val upload = postRepository.observeBlockedFriends().value as? PostUpload.WithData ?: return
        val owner = upload.usersPosts.firstOrNull { posts -> posts.posts.any { it.id == postId } }?.user?.id ?: return
        fofActivationFlow.update { users -> users.filter { it.user.uid != owner } }
    }

    suspend fun sendFriendRequest(userId: String): Result<LoadState, Unit> = friendDelegate.addFriend(userId)

    suspend fun openMusicDeeplink(musicTrack: String) {
        val music = postRepository.loadFriendSuggestion(musicTrack)?.post?.music ?: return
        urlOpener.openUrl(music.openUrl)
    }

    suspend fun fetchPostPlaceholder(postId: String): PostPlaceHolder? {
        val found = postRepository.loadFriendSuggestion(postId) ?: return null
        return BasicUserMapper.toRelationshipUser(found.post, found.user.userName, false, found.post.isMain && !found.post.isLate)
    }

    /** Asks to share with friends of friends; confirming runs processAction with the event's action. */
    fun buildActivationDialog(event: FofNavigationEvent.FofActivateTermDialog): AlertModel = AlertModel.Alert(
        resources[R.string.timeline_fof_activation_change_audience_dialog_title],
        resources[R.string.timeline_fof_activation_change_audience_dialog_content],
        ConfirmAction(null, false) { scope.launch { processAction(event.nextAction) } },
        CancelAction(null, true) {},
    )

    /**
     * Turns the friends-of-friends term on. 2: today's post is not shown to friends of friends, so
     * it is shared with them too; 1 and 3: there is no post today, so the camera opens.
     */
    suspend fun processAction(actionId: Int) {
        val result = activateFofTerm.activate(actionId == 2, ScreenName.TimelineFof)
        if (result is Success && actionId != 2) navigator.navigateRoute(CameraRoute())
    }
}
