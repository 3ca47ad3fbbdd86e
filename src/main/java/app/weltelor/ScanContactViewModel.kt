package app.weltelor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.weltelor.ContactMessageEvent
import app.data.AppDataStore
import app.data.myuser.MyUserRepository
import app.jalvitix.FriendRepository
import app.notification.load.ContactPermissionChecker
import app.onboarding4.OnboardingEventBus
import app.permissions.AppPermission
import app.permissions.PermissionManager
import app.injection2.DispatcherProvider
import app.common.StringProvider
import app.weltelor.ContactsUiState
import contact.RefreshContactsUseCase
import contact.ContactsUseCaseHolder
import com.evraro.ft.R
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
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class ScanContactViewModel @Inject constructor(
    userRepository: MyUserRepository,
    private val contactRepository: FriendRepository,
    private val contactSync: ContactsUseCaseHolder,
    private val refreshContactsUseCase: RefreshContactsUseCase,
    private val stringResolver: StringProvider,
    private val analytics: AnalyticsSink,
    private val dispatchers: DispatcherProvider,
    private val permissionManager: PermissionManager,
    private val eventBus: OnboardingEventBus,
    private val contactsLoader: ContactPermissionChecker,
    private val dataStore: AppDataStore
) : ViewModel() {

    private val contactsFlow = userRepository.observeLoggedIn()

    private val contactsState = MutableStateFlow<List<ContactOnEvraRo>>(emptyList())

    private val permission = AppPermission.Contacts
    private val permissionAllowed = permissionManager.observePermission(permission).map {
        it.isGranted
    }

    /**
     * Stays Loading with no payload until the permission is known and contacts arrive.
     */
    private val state = MutableStateFlow<ContactsUiState>(ContactsUiState.Loading(null))

    val _state: StateFlow<ContactsUiState> = state.asStateFlow()

    private val events = MutableSharedFlow<ContactMessageEvent>()
    val eventsFlow: SharedFlow<ContactMessageEvent> = events.asSharedFlow()

    private var retryCount = 0
    private var contactCount = 0
    private var scanEnabled = false

    init {
        viewModelScope.launch(dispatchers.io()) {
            // distinctUntilChanged re-runs this branch only when the grant actually flips, for
            // example from denied to granted.
            permissionAllowed.distinctUntilChanged().collect { allowed ->
                if (allowed) {
                    // Loading gets its own coroutine because loadContacts keeps collecting and
                    // would otherwise stop this collector from seeing later permission changes.
                    viewModelScope.launch(dispatchers.io()) {
                        loadContacts()
                    }
                } else {
                    // A denied permission replaces the shown state with a prompt whose action
                    // requests the permission.
                    state.value = ContactsUiState.PermissionNotGranted(
                        message = stringResolver.get(R.string.setup_contactsScan_permission_description),
                        actionName = R.string.general_continue,
                        action = ::triggerAskPermission
                    )
                }
            }
        }
        // A separate collection of the same flow only mirrors the grant into scanEnabled.
        permissionAllowed.distinctUntilChanged()
            .onEach { allowed ->
                scanEnabled = allowed
            }
            .flowOn(dispatchers.io())
            .launchIn(viewModelScope)
    }

    private fun triggerAskPermission() {
        viewModelScope.launch(dispatchers.io()) {
            permissionManager.requestPermission(permission)
        }
    }

    /**
     * Suspends while either source keeps emitting, and every emission from either flow rebuilds
     * Loaded.
     */
    private suspend fun loadContacts() {
        val contacts = contactSync.getContacts.observe("")
        // A null contact list counts as empty, so Loaded is still emitted.
        combine(contacts.map { it.orEmpty() }, contactsState) { allContacts, onEvraRo ->
            ContactsUiState.Loaded(allContacts, onEvraRo)
        }.onEach { loaded ->
            contactCount = loaded.contactListNotOnEvraRo.size
        }.collect { loaded ->
            state.value = loaded
        }
    }
}
