/*
 * Loads device contacts for the scan screen once the read-contacts permission is granted, and
 * otherwise shows a permission prompt in uiState. Contacts on the app get a status from their
 * friend request and from emptyState, which holds the uids whose add is running, so onAddClicked
 * marks a row LOADING before the add action runs. Helper classes such as ContactStateUpdater,
 * AddContactAction and UpdateIfContactLoadedCoroutine are handed the view model itself. One-off
 * messages go out through events, which is exposed read-only as uiStateFlow.
 */
package app.weltelor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.weltelor.ContactMessageEvent
import app.data.myuser.MyUserRepository
import app.jalvitix.FriendRepository
import config.ContactPermissionChecker
import app.onboarding4.OnboardingEventBus
import app.permissions.model.Permission
import app.permissions.PermissionManager
import app.injection2.DispatcherProvider
import app.common.StringProvider
import app.session2.AccountService
import contact.RefreshContactsUseCase
import contact.ContactsUseCaseHolder
import app.entities.FriendRequestStatus
import com.evraro.ft.R
import app.friends.events.FriendsEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ScanContactViewModel @Inject constructor(
    userRepository: MyUserRepository,
    internal val contactRepository: FriendRepository,
    private val contactSync: ContactsUseCaseHolder,
    internal val refreshContactsUseCase: RefreshContactsUseCase,
    internal val stringResolver: StringProvider,
    internal val navigator: AccountService,
    internal val dispatchers: DispatcherProvider,
    internal val permissionManager: PermissionManager,
    internal val eventBus: OnboardingEventBus,
    internal val contactsLoader: ContactPermissionChecker,
    internal val dataStore: AnalyticsSink
) : ViewModel() {

    /**
     * Emits the current user from the repository and skips null values.
     */
    internal val contactsFlow = userRepository.observeUser().filterNotNull()

    /** Uids whose add request is running; their rows show LOADING. */
    internal val emptyState = MutableStateFlow<List<String>>(emptyList())

    internal val permission = Permission.ReadContactsPermission
    /**
     * Reduces each permission update to its accepted flag; both collectors in init subscribe to it
     * separately.
     */
    private val permissionAllowed = permissionManager.isPermissionAccepted(permission).map {
        it.accepted
    }

    /**
     * Starts as Loading with a null argument until the permission collector sets a state.
     */
    internal val uiState = MutableStateFlow<WelteLorViewState>(WelteLorViewState.Loading(null))

    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects uiStateFlow is
     * dropped.
     */
    internal val events = MutableSharedFlow<ContactMessageEvent>()
    val uiStateFlow: SharedFlow<ContactMessageEvent> = events.asSharedFlow()

    internal var retryCount = 0
    internal var invitedCount = 0
    /**
     * Set on every loaded state to the number of contacts not on the app.
     */
    private var contactCount = 0
    internal var scanEnabled = false

    init {
        viewModelScope.launch(dispatchers.io()) {
            // distinctUntilChanged stops a repeated equal permission value from rerunning the
            // grant handling or resetting the prompt.
            permissionAllowed.distinctUntilChanged().collect { allowed ->
                if (allowed) {
                    // Grant handling runs in its own coroutine so this collector keeps receiving
                    // later permission changes.
                    viewModelScope.launch(dispatchers.io()) {
                        onContactPermissionGranted()
                    }
                } else {
                    // Without the grant, the prompt shows the permission description and a
                    // Continue action that asks for the permission.
                    uiState.value = WelteLorViewState.PermissionNotGranted(
                        message = stringResolver.get(R.string.setup_contactsScan_permission_description),
                        actionName = R.string.general_continue,
                        action = ::triggerAskPermission
                    )
                }
            }
        }
        // A separate collection of the same flow checks the contacts term against the grant.
        permissionAllowed.distinctUntilChanged()
            .onEach { allowed ->
                CheckContactTermAction(this@ScanContactViewModel)(allowed)
            }
            .flowOn(dispatchers.io())
            .launchIn(viewModelScope)
    }

    private fun triggerAskPermission() {
        viewModelScope.launch(dispatchers.io()) {
            TriggerAskPermissionCoroutine(this@ScanContactViewModel).run()
        }
    }

    /**
     * Suspends for as long as the contacts flow is active; any new contacts list or emptyState
     * change rebuilds the whole ContactLoaded state.
     */
    internal suspend fun loadContacts() {
        // Lists read before the contacts on the app are loaded are dropped.
        val contacts = contactSync.repository.getContacts("").filter { it.areOnAppLoaded }
        combine(contacts, emptyState) { allContacts, adding ->
            WelteLorViewState.ContactLoaded(
                R.string.general_continue,
                { onContinue() },
                allContacts.contactsOnApp.map { ContactOnEvraRo(it, addStatus(it.basicUser?.uid, it.basicUser?.status, adding)) },
                allContacts.contactsNotOnApp.map { ContactNotOnEvraRo(it, RelationshipStatus.IDLE) },
            )
        }.onEach { loaded ->
            contactCount = loaded.contactListNotOnEvraRo.size
            // ContactStateUpdater sees each state before it is published to uiState.
            ContactStateUpdater(this)(loaded)
        }.collect { loaded ->
            uiState.value = loaded
        }
    }

    /** A running add shows LOADING; a sent request or an accepted friendship shows DONE. */
    private fun addStatus(uid: String?, status: FriendRequestStatus?, adding: List<String>) = when {
        // A uid in adding shows LOADING even when its status is already Sent, because this case is
        // checked first; a null uid never matches.
        uid in adding -> RelationshipStatus.LOADING
        status == FriendRequestStatus.Sent || status == FriendRequestStatus.Accepted -> RelationshipStatus.DONE
        else -> RelationshipStatus.IDLE
    }

    fun onAddClicked(uid: String) {
        // The uid is added before the action launches, so combine rebuilds that row as LOADING
        // right away.
        emptyState.update { it + uid }
        viewModelScope.launch(dispatchers.io()) { AddContactAction(this@ScanContactViewModel, uid)() }
    }

    fun onBackPressed() {
        viewModelScope.launch { eventBus.sendDismiss() }
    }

    fun onScreenViewed() {
        dataStore.track(FriendsEvent.ViewedFindFriends)
    }

    internal fun updateIfContactLoaded(transform: (WelteLorViewState.ContactLoaded) -> WelteLorViewState.ContactLoaded) =
        UpdateIfContactLoadedCoroutine(this, transform).run()
}
