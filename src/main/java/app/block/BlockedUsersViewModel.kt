/*
 * Combines the repository's stream of blocked users with two local flows, the running load type
 * and the set of uids being unblocked, into one paged view state. Loads and unblocks run in
 * viewModelScope, and their failures go to FeedbackManager. The first page is requested from init.
 */
package app.block

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.c_2
import app.common.util.stateInWhileSubscribed
import app.deeplink2.DeepLinkNavigator
import app.injection2.DispatcherProvider
import app.paging.LoadingType
import app.paging.PagedList
import app.ui.model.BasicUserUi
import contacts.ContactsRefreshMode
import el.FeedbackManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.ProfileRepository

/**
 * The blocked users of the privacy settings: loads them page by page and unblocks one on request.
 */
class BlockedUsersViewModel(
    private val repository: ProfileRepository,
    private val feedbackManager: FeedbackManager,
    val navigator: DeepLinkNavigator,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    /**
     * Null means no load is running. The value becomes the type of the PagedList, which decides
     * whether a loader row is shown.
     */
    private val loading = MutableStateFlow<LoadingType?>(null)

    // uids whose unblock request is running; their rows show a loader.
    private val unblocking = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Mapping runs on the default dispatcher. Entries whose user is null are dropped, and a null
     * list stays null. Until the first combine emits, subscribers see PagedList(null, Initial).
     */
    val viewState: StateFlow<PagedList<BlockUserItemViewState>> =
        combine(repository.observeUser(), loading, unblocking) { blocked, type, pending ->
            PagedList(
                blocked?.mapNotNull { item ->
                    item.user?.let { BlockUserItemViewState(c_2.u(it), item.blockedAt, it.uid in pending) }
                },
                type
            )
        }.flowOn(dispatchers.default)
            .stateInWhileSubscribed(viewModelScope, PagedList(null, LoadingType.Initial))

    init {
        // This runs once per ViewModel instance, so the state survives configuration changes
        // without a new initial load.
        load(LoadingType.Initial, ContactsRefreshMode.IfEmpty)
    }

    fun refresh() = load(LoadingType.Refresh, ContactsRefreshMode.ForceRefresh)

    fun loadMore() = load(LoadingType.More, ContactsRefreshMode.More)

    fun onDelete(user: BasicUserUi) {
        viewModelScope.launch {
            // The uid is added before the request and removed after it returns, success or
            // failure, so the row shows a loader only while the call is running.
            unblocking.update { it + user.uid }
            repository.unblockUser(user.uid).onFailure { feedbackManager.displayError(it) }
            unblocking.update { it - user.uid }
        }
    }

    private fun load(type: LoadingType, mode: ContactsRefreshMode) {
        viewModelScope.launch {
            // The type is set before the request so the loader row appears at once, and it is
            // reset to null once the request returns.
            loading.value = type
            repository.loadBlockedUsers(mode).onFailure { feedbackManager.displayError(it) }
            loading.value = null
        }
    }
}
