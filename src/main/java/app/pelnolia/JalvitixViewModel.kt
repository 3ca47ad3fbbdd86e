/*
 * Drives a relationships screen with four panes: friends, suggestions, friend requests and user
 * search. It combines paged data sources, the contacts-permission flag, the signed-in user and a
 * server search result into StateFlows that the UI observes. Each pane's inputs are merged with
 * the combine helpers and turned into a sealed view state inside mapLatest on the io dispatcher,
 * so a newer input cancels a mapping still in progress. User actions either launch coroutines
 * against the sources, queue confirmation dialogs, navigate, or emit a SendMessage action for the
 * UI to carry out. Two init blocks start the first loads and reload contacts and suggestions
 * whenever the permission value changes.
 */
package app.pelnolia

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.c_2
import dialogs.DialogQueue
import alert.dialog.AlertModel
import analytics4.ScreenName
import app.common.util.combineToPair
import app.common.util.combineToTriple
import app.common.util.combineToTuple5
import app.common.util.combineToTuple6
import app.common.util.normalizeForSearch
import app.common.util.stateInScope
import app.ui.model.BasicUserUi
import app.ui.model.RelationshipStatusUi as FriendStatus
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.injection2.DispatcherProvider
import app.entities.BasicUser
import el.FeedbackManager
import app.pelnolia.friends.EmptyRowUi
import app.pelnolia.friends.FriendsViewState
import app.pelnolia.requests.FriendRequestsHeaderMapper
import app.pelnolia.requests.FriendRequestsUiState
import app.pelnolia.search.RemoteUsersState
import app.pelnolia.search.SearchSection
import app.pelnolia.search.SearchSectionType
import app.pelnolia.search.SearchStateMapper
import app.pelnolia.search.SearchViewState
import app.pelnolia.suggestions.SuggestionsViewState
import app.deeplink2.DeepLinkNavigator as Navigator
import app.navigation.routes.ProfileEncodedRoute as ProfileRoute
import app.paging.LoadStatus
import contacts.ContactsRefreshMode as LoadType
import app.paging.PagedState
import app.paging.mapItems
import app.paging.refresh
import app.paging.toUiState
import app.permissions.model.Permission
import app.mapper3.UserMapper as ProfileUserMapper
import app.data.myuser.MyUserRepository as SessionRepository
import app.common.StringProvider
import com.evraro.ft.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Holds no mutable lists of its own. All screen data lives in the injected sources and reaches the
 * UI only through the derived StateFlows, which keeps them consistent with one another.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class JalvitixViewModel(
    private val sessionRepository: SessionRepository,
    internal val sources: JalvitixDependencies,
    private val permissionChecker: ContactPermissionChecker,
    private val stateMappers: JalvitixStateMappers,
    private val profileMapper: ProfileUserMapper,
    val navigator: Navigator,
    internal val resources: StringProvider,
    internal val dispatchers: DispatcherProvider,
    internal val notifier: FeedbackManager,
    internal val dialogPresenter: DialogQueue,
    private val requestsHeaderMapper: FriendRequestsHeaderMapper,
) : ViewModel() {

    /**
     * Gives package-level helpers access to the private permission checker without making the
     * constructor parameter itself visible.
     */
    internal val contactPermissionChecker get() = permissionChecker

    // The running server search.
    internal var job: Job? = null

    /**
     * Compose state holding the search text, where null means no search has been started.
     * searchViewState reads it through snapshotFlow, so every assignment re-runs the search
     * mapping.
     */
    val searchQueryState = mutableStateOf<String?>(null)

    /**
     * Result of the server search. Loading keeps the results list marked as loading, and only
     * Loaded users are merged into the sections.
     */
    val remoteUsersState = MutableStateFlow<RemoteUsersState>(RemoteUsersState.Idle)

    /**
     * Signed-in user. It starts as null until the repository emits, and repeated equal values are
     * dropped so that search mapping does not restart for nothing.
     */
    val currentUser = sessionRepository.observeUser()
        .distinctUntilChanged()
        .flowOn(dispatchers.io())
        .stateInScope(viewModelScope, null)

    /**
     * Uses no replay or buffer. An invite emitted while nothing collects actions is lost, and emit
     * suspends until collectors have taken it.
     */
    private val shareEvents = MutableSharedFlow<JalvitixAction.SendMessage>()
    val actions = shareEvents.asSharedFlow()

    // Whether the contacts permission is granted.
    val loggedInFlow = permissionChecker.permissions.isPermissionAccepted(Permission.ReadContactsPermission).map { it.accepted }

    /**
     * Passed through to the suggestion panes so rows can show an add in progress.
     */
    val addFriendsLoading = sources.addFriend.loading

    /**
     * Contacts who already have accounts. It is held as a StateFlow so that both the suggestions
     * and search mappings share one upstream collection.
     */
    val contactsOnApp = sources.contacts.onApp
        .flowOn(dispatchers.io())
        .stateInScope(viewModelScope, PagedState(LoadStatus.Idle, null, emptyList(), true))

    val friendsViewState: StateFlow<FriendsViewState> = combineToTriple(
        sources.friends.state,
        sources.contacts.notOnApp,
        loggedInFlow,
    ).mapLatest { (friends, contacts, hasContactsPermission) ->
        if (friends.items.isNotEmpty()) {
            // Any friend at all wins: contacts and permission are ignored whenever the friends
            // page has items.
            FriendsViewState.Friends(friends.mapItems { c_2.u(it) }.toUiState())
        } else {
            val strings = stateMappers.friends.resources
            // With the permission but no friends, the contacts not on the app are shown under an
            // empty row with no button label and a no-op click. Without the permission, the row's
            // button asks for it instead.
            if (hasContactsPermission) {
                FriendsViewState.Contacts(
                    contacts.toUiState(),
                    EmptyRowUi(
                        strings.get(R.string.relationship_friends_emptyRow_title),
                        strings.get(R.string.relationship_friends_emptyRow_description),
                        null,
                        {},
                    ),
                )
            } else {
                FriendsViewState.Empty(
                    EmptyRowUi(
                        strings.get(R.string.relationship_friends_emptyRow_title),
                        strings.get(R.string.relationship_friends_emptyRow_description),
                        strings.get(R.string.relationship_search_contacts),
                    ) { onSearchContactsClicked() },
                )
            }
        }
    }
        .flowOn(dispatchers.io())
        .stateInScope(viewModelScope, FriendsViewState.Loading)

    val suggestionsViewState: StateFlow<SuggestionsViewState> = combineToTuple5(
        sources.suggestions.state,
        contactsOnApp,
        sources.contacts.notOnApp,
        loggedInFlow,
        addFriendsLoading,
    ).mapLatest { (suggestions, contactsOnTheApp, contactsNotOnTheApp, hasContactsPermission, loadingUsers) ->
        val refresh = LoadStatus.Refresh
        // Refresh flags below compare statuses against LoadStatus.Refresh only, so Idle or other
        // statuses show no refresh indicator.
        val suggestionsStatus = suggestions.status
        val suggestionItems = suggestions.items
        val contactItems = contactsOnTheApp.items
        // Branches are checked in order. The first two need the permission and split on whether
        // either list has items. The last branch covers every no-permission case, showing
        // suggestions there only when some exist. For example, no permission and three suggestions
        // gives PermissionRequired, while no permission and no suggestions gives Empty.
        if (hasContactsPermission && (suggestionItems.isNotEmpty() || contactItems.isNotEmpty())) {
            // Every on-app contact must carry a basicUser; checkNotNull throws on one that does
            // not.
            SuggestionsViewState.Content(
                contactsOnTheApp.mapItems { c_2.u(checkNotNull(it.basicUser)) }.toUiState(),
                suggestions.mapItems { c_2.u(it) }.toUiState(),
                loadingUsers,
                suggestionsStatus == refresh || contactsOnTheApp.status == refresh,
            )
        } else if (hasContactsPermission && suggestionItems.isEmpty() && contactItems.isEmpty()) {
            // Nothing to suggest, so the pane switches to inviting contacts who are not on the
            // app.
            SuggestionsViewState.InviteContacts(
                contactsNotOnTheApp.toUiState(),
                suggestionsStatus == refresh,
            )
        } else {
            val strings = stateMappers.suggestions.resources
            if (!hasContactsPermission && suggestionItems.isNotEmpty()) {
                SuggestionsViewState.PermissionRequired(
                    EmptyRowUi(
                        strings.get(R.string.relationship_search_contacts),
                        strings.get(R.string.relationship_suggestions_emptyRow_contacts_description),
                        strings.get(R.string.relationship_search_contacts),
                    ) { onSearchContactsClicked() },
                    suggestions.mapItems { c_2.u(it) }.toUiState(),
                    loadingUsers,
                    suggestionsStatus == refresh,
                )
            } else {
                SuggestionsViewState.Empty(
                    EmptyRowUi(
                        strings.get(R.string.relationship_search_contacts),
                        strings.get(R.string.relationship_suggestions_emptyRow_contacts_description),
                        strings.get(R.string.relationship_search_contacts),
                    ) { onSearchContactsClicked() },
                )
            }
        }
    }
        .flowOn(dispatchers.io())
        .stateInScope(viewModelScope, SuggestionsViewState.Loading)

    /**
     * The outer pair restarts the inner combine on every new query or server search state through
     * flatMapLatest, so old query results are never mapped under a new query.
     */
    val searchViewState: StateFlow<SearchViewState> = combineToPair(
        remoteUsersState,
        snapshotFlow { searchQueryState.value },
    ).flatMapLatest { (remoteUsers, query) ->
        combineToTuple6(
            sources.suggestions.state,
            sources.sentRequests.state,
            sources.friends.state,
            contactsOnApp,
            sources.receivedRequests.state,
            currentUser,
        ).mapLatest { (suggestions, friendRequests, friends, contacts, pendingFriendRequests, viewer) ->
            val searchMapper = stateMappers.search
            // Callbacks are bound here so each section gets the row actions that fit its
            // relationship: Friends rows get none, and Others rows can only be added.
            val onAdd: (BasicUserUi) -> Unit = ::addFromSearch
            val onRemoveContact: (BasicUserUi) -> Unit = ::removeContact
            val onRemoveSuggestion: (BasicUserUi) -> Unit = ::removeSuggestions
            val onCancel: (BasicUserUi) -> Unit = ::cancelFriendRequest
            val onAccept: (BasicUserUi) -> Unit = ::acceptFriendRequest
            val onReject: (BasicUserUi) -> Unit = ::rejectFriendRequest

            // First: the add/accept action, second: the remove/reject action.
            fun actionsFor(type: SearchSectionType): Pair<((BasicUserUi) -> Unit)?, ((BasicUserUi) -> Unit)?> =
                when (type) {
                    SearchSectionType.Friends -> Pair(null, null)
                    SearchSectionType.Received -> Pair(onAccept, onReject)
                    SearchSectionType.Sent -> Pair(null, onCancel)
                    SearchSectionType.Contacts -> Pair(onAdd, onRemoveContact)
                    SearchSectionType.Suggestions -> Pair(onAdd, onRemoveSuggestion)
                    SearchSectionType.Others -> Pair(onAdd, null)
                }

            // Normalized and lowercased once, then matched with ignoreCase against both user name
            // and full name. A user with a null full name can match only on user name.
            val normalizedQuery = query?.normalizeForSearch()?.lowercase()

            fun matchesQuery(candidate: BasicUser): Boolean =
                normalizedQuery != null &&
                    (candidate.userName.contains(normalizedQuery, ignoreCase = true) ||
                        candidate.fullName?.contains(normalizedQuery, ignoreCase = true) == true)

            // A null or whitespace-only query short-circuits to Idle before any section is built,
            // even if server results are loaded.
            if (query == null || query.isBlank()) {
                return@mapLatest SearchViewState.Idle
            }

            val sections = ArrayList<SearchSection>()
            // Sections are built in the enum's declared order. Because shownUsernames is collected
            // from the sections built so far, a user who matches in several lists appears only in
            // the earliest section, such as a friend who is also a contact.
            for (type in SearchSectionType.values()) {
                val shownUsernames = SearchStateMapper.collectUsernames(sections)
                val (onPrimary, onSecondary) = actionsFor(type)
                val candidates: List<BasicUser> = when (type) {
                    SearchSectionType.Friends -> friends.items
                    SearchSectionType.Received -> pendingFriendRequests.items
                    SearchSectionType.Sent -> friendRequests.items
                    SearchSectionType.Contacts -> contacts.items.mapNotNull { contact ->
                        contact.basicUser?.takeIf { matchesQuery(it) && !shownUsernames.contains(it.userName) }
                    }
                    // Suggestions are sorted by user name before filtering; the other lists keep
                    // their paged order.
                    SearchSectionType.Suggestions -> suggestions.items.sortedBy { it.userName }
                    SearchSectionType.Others -> emptyList()
                }
                val users = candidates
                    .filter { matchesQuery(it) && !shownUsernames.contains(it.userName) }
                    .map { SearchStateMapper.toSearchUser(c_2.u(it), viewer) }
                    .toImmutableList()
                // Empty sections are never added, so an absent section means no match.
                if (users.isNotEmpty()) {
                    val title = searchMapper.resources.get(type.titleRes)
                    sections.add(SearchSection(type, title, users, onSecondary, onPrimary))
                }
            }

            // Server users are sorted into sections by relationship status. Accepted goes to
            // Friends, Pending to Received, Sent to Sent, Unknown with at least one mutual friend
            // to Suggestions, and Unknown with zero or null mutual friends to Others. Contacts are
            // never filled from the server.
            if (remoteUsers is RemoteUsersState.Loaded) {
                // Collected once before the loop from local sections only. Remote users already
                // shown locally are skipped, and each remote user falls into a single status
                // bucket.
                val shownUsernames = SearchStateMapper.collectUsernames(sections)
                for (type in SearchSectionType.values()) {
                    if (type != SearchSectionType.Contacts) {
                        val found: List<BasicUserUi> = when (type) {
                            SearchSectionType.Friends -> remoteUsers.users.filter { it.status == FriendStatus.Accepted }
                            SearchSectionType.Received -> remoteUsers.users.filter { it.status == FriendStatus.Pending }
                            SearchSectionType.Sent -> remoteUsers.users.filter { it.status == FriendStatus.Sent }
                            SearchSectionType.Contacts -> emptyList()
                            SearchSectionType.Suggestions -> remoteUsers.users.filter {
                                it.status == FriendStatus.Unknown && (it.mutualFriendsCount ?: 0) > 0
                            }
                            SearchSectionType.Others -> remoteUsers.users.filter {
                                it.status == FriendStatus.Unknown && (it.mutualFriendsCount ?: 0) == 0
                            }
                        }
                        if (found.isNotEmpty()) {
                            val existing = sections.firstOrNull { it.type == type }
                            // Local users of the existing section come first, with remote users
                            // appended after them. For example, local Friends [ann] plus remote
                            // [ann, bo] gives [ann, bo], since ann was already shown.
                            val merged = (existing?.users?.map { it.user } ?: emptyList()).toMutableList()
                            for (remoteUser in found) {
                                if (!shownUsernames.contains(remoteUser.userName)) {
                                    merged.add(remoteUser)
                                }
                            }
                            if (merged.isNotEmpty()) {
                                val users = merged.map { SearchStateMapper.toSearchUser(it, viewer) }.toImmutableList()
                                val section = sections.firstOrNull { it.type == type }
                                if (section == null) {
                                    val (onPrimary, onSecondary) = actionsFor(type)
                                    val title = searchMapper.resources.get(type.titleRes)
                                    sections.add(SearchSection(type, title, users, onSecondary, onPrimary))
                                } else {
                                    // The section is replaced at the end of the list. The final
                                    // sortedBy on type restores enum order.
                                    sections.remove(section)
                                    sections.add(section.copy(users = users))
                                }
                            }
                        }
                    }
                }
            }

            // While the server search is still loading, an empty result set becomes Results with a
            // loading flag rather than Empty, so the UI does not show "no results" early.
            if (sections.isEmpty() && remoteUsers !is RemoteUsersState.Loading) {
                return@mapLatest SearchViewState.Empty
            }
            SearchViewState.Results(
                sections.sortedBy { it.type }.toImmutableList(),
                remoteUsers is RemoteUsersState.Loading,
            )
        }
    }
        .flowOn(dispatchers.io())
        .stateInScope(viewModelScope, SearchViewState.Idle)

    /**
     * Each source is loaded in its own coroutine, so a slow or failing load does not delay the
     * others.
     */
    init {
        viewModelScope.launch(dispatchers.io()) {
            sources.suggestions.pager.refresh()
        }
        viewModelScope.launch(dispatchers.io()) {
            sources.friends.pager.refresh()
        }
        viewModelScope.launch(dispatchers.io()) {
            sources.receivedRequests.pager.refresh()
        }
        viewModelScope.launch(dispatchers.io()) {
            sources.addFriend.load()
        }
        viewModelScope.launch(dispatchers.io()) {
            sources.sentRequests.pager.refresh()
        }
        viewModelScope.launch(dispatchers.io()) {
            sources.contacts.load()
        }
        // Only changes of the permission value get through. Granting it loads contacts
        // immediately, and each value also feeds the contacts-term step described below.
        loggedInFlow
            .distinctUntilChanged()
            .onEach { granted -> if (granted) sources.contacts.load() }
            // Every permission value seen also sets the server's contacts term, as the contacts
            // scan does.
            .onEach { granted -> CheckContactTermContinuation(this@JalvitixViewModel)(granted) }
            .flowOn(dispatchers.io())
            .launchIn(viewModelScope)
    }

    /**
     * Raw paged friends for screens that need the unmapped list, starting as an idle empty page.
     */
    val friendsState = sources.friends.state
        .flowOn(dispatchers.io())
        .stateInScope(viewModelScope, PagedState(LoadStatus.Idle, null, emptyList(), true))

    /**
     * Builds the request header from the loaded page of received requests and the size of the
     * loaded friends page.
     */
    val friendRequestsState = combineToPair(sources.receivedRequests.state, sources.friends.state)
        .map { (friendRequests, friends) ->
            val friendsCount = friends.items.size
            val requests = friendRequests.mapItems { c_2.u(it) }
            // More than 50 friends always uses TooManyFriends. Otherwise the first enum entry
            // whose maxFriends is at least the count is chosen; for example, 12 friends picks the
            // first entry with maxFriends of 12 or more.
            val limit = if (friendsCount > 50) {
                FriendRequestLimit.TooManyFriends
            } else {
                FriendRequestLimit.values().asList().first { friendsCount <= it.maxFriends }
            }
            val pending = friendRequests.items
            // The text depends on how many requests are loaded. Zero gives no header, one names
            // that requester in the text, and two or more use a generic text.
            val message = when (pending.size) {
                0 -> null
                1 -> requestsHeaderMapper.resources.getFormattedString(limit.receivedTextOneRes, pending.first().userName)
                else -> requestsHeaderMapper.resources.get(limit.receivedTextTwoRes)
            }
            FriendRequestsUiState(requests, message)
        }
        .flowOn(dispatchers.io())
        .stateInScope(
            viewModelScope,
            FriendRequestsUiState(PagedState(LoadStatus.Idle, null, emptyList(), true), null),
        )

    /**
     * Count of received requests exposed directly from the source, with no mapping or dispatcher
     * change.
     */
    val pendingFriendsState = sources.receivedRequests.count

    val sentRequestsState: StateFlow<PagedState<BasicUserUi>> = sources.sentRequests.state
        .map { requests -> requests.mapItems { basicUser -> c_2.u(basicUser) } }
        .flowOn(dispatchers.io())
        .stateInScope(viewModelScope, PagedState(LoadStatus.Idle, null, emptyList(), true))

    /**
     * For every distinct permission value, including the first, suggestions are reloaded as an
     * initial load. The nested launch lets the collector move on without waiting for the load.
     */
    init {
        viewModelScope.launch(dispatchers.io()) {
            loggedInFlow.distinctUntilChanged().collect {
                viewModelScope.launch(dispatchers.io()) {
                    sources.suggestions.load(LoadType.Initial)
                }
            }
        }
    }

    /**
     * Adding runs through AddFriendContinuation on the io dispatcher, and source is passed to it
     * unchanged.
     */
    fun addFriend(user: BasicUserUi, source: Int) {
        viewModelScope.launch(dispatchers.io()) {
            AddFriendContinuation(this@JalvitixViewModel, user, source)()
        }
    }

    // Adds found from the search screen use source 2.
    private fun addFromSearch(user: BasicUserUi) {
        addFriend(user, 2)
    }

    internal fun acceptFriendRequest(user: BasicUserUi) {
        viewModelScope.launch(dispatchers.io()) {
            sources.receivedRequests.accept(user)
        }
    }

    internal fun rejectFriendRequest(user: BasicUserUi) {
        viewModelScope.launch(dispatchers.io()) {
            sources.receivedRequests.reject(user)
        }
    }

    /**
     * Used as the button action of the empty rows, so tapping them triggers the contacts
     * permission request.
     */
    private fun onSearchContactsClicked() {
        viewModelScope.launch(dispatchers.io()) {
            permissionChecker.requestContactsPermission()
        }
    }

    /**
     * Nothing is cancelled until the user confirms. The dialog is queued with dismissOnAction,
     * dismissing does nothing, and confirming launches the cancel on io.
     */
    fun cancelFriendRequest(user: BasicUserUi) {
        val title = resources.getFormattedString(R.string.relationships_confirmation_delete_request_sent_title, user.userName)

        val description = resources.getFormattedString(
            R.string.relationships_confirmation_delete_request_sent_description,
            user.userName,
        )

        val confirmText = resources.get(R.string.general_delete)

        val confirmAction = ConfirmAction(
            customText = confirmText,
            isCritical = true,
        ) {
            viewModelScope.launch(dispatchers.io()) {
                sources.sentRequests.cancel(user)
            }
        }

        val dismissAction = CancelAction(
            customText = null,
            cancelOnTouchOutside = true,
        ) {}

        val alert = AlertModel.Alert(title, description, confirmAction, dismissAction)
        dialogPresenter.enqueue(alert, dismissOnAction = true)
    }

    /**
     * Paging past the first page of sent requests is delegated to LoadMoreSentRequestsCoroutine.
     */
    fun loadMoreFriendRequestsSent() {
        viewModelScope.launch(dispatchers.io()) { LoadMoreSentRequestsCoroutine(this@JalvitixViewModel).run() }
    }

    fun onDeleteFriend(user: BasicUserUi) {
        // Unlike the other actions, this launches on viewModelScope's default dispatcher, not
        // dispatchers.io().
        viewModelScope.launch(block = DeleteFriendCoroutine2(this, user))
    }

    /**
     * Runs synchronously: the UI user is mapped to a profile model and navigation happens at once,
     * with the screen's analytics name attached to the route.
     */
    fun shareUser(user: BasicUserUi, sourcePage: ScreenName) {
        val userModel = profileMapper.toUserModel(user)
        val route = ProfileRoute(userModel, sourcePage.analyticsName())
        navigator.navigateRoute(route)
    }

    /**
     * Waits for the first non-null signed-in user, even if the repository has not emitted yet. It
     * then sends the add-me text, a newline and a share address ending in that user's own name to
     * the given phone number. The userName argument is not used.
     */
    fun onInviteClicked(phoneNumber: String, userName: String) {
        viewModelScope.launch(dispatchers.io()) {
            val basicUser = sessionRepository.observeUser().filterNotNull().first()
            val usernameArg = basicUser.userName
            val description = "https://share.example/" + usernameArg
            val sharingMessage = resources.get(R.string.sharing_user_add_me)
            shareEvents.emit(JalvitixAction.SendMessage(phoneNumber, sharingMessage + "\n" + description))
        }
    }

    /**
     * Hides a contact only after confirmation. The same hide strings are used here and in
     * removeSuggestions, and the two differ only in which source is hidden from.
     */
    fun removeContact(user: BasicUserUi) {
        val title = resources.getFormattedString(R.string.relationships_confirmation_hide_text, user.userName)
        val description = resources.getFormattedString(R.string.relationships_confirmation_hide_description, user.userName)
        val confirmText = resources.get(R.string.relationships_confirmation_hide_button)

        val confirmAction = ConfirmAction(customText = confirmText, isCritical = true) {
            viewModelScope.launch(dispatchers.io()) {
                sources.contacts.hide(user)
            }
        }
        val dismissAction = CancelAction(null, cancelOnTouchOutside = true) {}
        val alert = AlertModel.Alert(title, description, confirmAction, dismissAction)
        dialogPresenter.enqueue(alert, dismissOnAction = true)
    }

    /**
     * Hides a suggestion after confirmation, through the same dialog flow as removeContact.
     */
    fun removeSuggestions(user: BasicUserUi) {
        val title = resources.getFormattedString(R.string.relationships_confirmation_hide_text, user.userName)
        val description = resources.getFormattedString(R.string.relationships_confirmation_hide_description, user.userName)
        val confirmText = resources.get(R.string.relationships_confirmation_hide_button)

        val confirmAction = ConfirmAction(customText = confirmText, isCritical = true) {
            viewModelScope.launch(dispatchers.io()) {
                sources.suggestions.hide(user)
            }
        }
        val dismissAction = CancelAction(null, cancelOnTouchOutside = true) {}
        val alert = AlertModel.Alert(title, description, confirmAction, dismissAction)
        dialogPresenter.enqueue(alert, dismissOnAction = true)
    }
}
