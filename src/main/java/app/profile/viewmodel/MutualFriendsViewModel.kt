/*
 * Loads the viewer's mutual friends with another user from FriendRepository through cursor paging.
 * Every page received is kept in an in-memory list, and the whole list is published as one
 * StateFlow state each time. The first page is requested at construction; later pages come when
 * the screen calls loadMutualFriends(false).
 */
package app.profile.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.c_2
import app.common.util.Failure
import app.common.util.Success
import app.deeplink2.DeepLinkNavigator
import app.entities.BasicUser
import app.injection2.DispatcherProvider
import app.jalvitix.FriendRepository
import app.ui.model.BasicUserUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The friends I share with another user (route mutualFriends/{otherUserId}), loaded page by page.
 */
class MutualFriendsViewModel(
    savedStateHandle: SavedStateHandle,
    private val friendRepository: FriendRepository,
    val eventTracker: DeepLinkNavigator,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    sealed interface MutualFriends {
        object Loading : MutualFriends
        data class Loaded(val friends: List<BasicUserUi>) : MutualFriends
        object Error : MutualFriends
    }

    /**
     * A missing argument becomes an empty id, which is still sent to the repository.
     */
    private val otherUserId: String = savedStateHandle.get<String>("otherUserId").orEmpty()

    private val _uiState = MutableStateFlow<MutualFriends>(MutualFriends.Loading)
    val uiState: StateFlow<MutualFriends> = _uiState.asStateFlow()

    private val loaded = mutableListOf<BasicUser>()
    private var nextCursor: String? = null
    private var loadJob: Job? = null

    init {
        loadMutualFriends(true)
    }

    /**
     * true starts again from the first page behind a loading state (first load, retry); false
     * appends the next page, if the last one named one.
     */
    fun loadMutualFriends(showLoading: Boolean) {
        // An append is dropped when there is no next cursor or a request is still running, so two
        // quick scroll triggers launch only one request. A reload is never dropped.
        if (!showLoading && (nextCursor == null || loadJob?.isActive == true)) return
        if (showLoading) {
            // Cancelling the running job stops an older page from landing on the new list.
            loadJob?.cancel()
            _uiState.value = MutualFriends.Loading
        }
        val cursor = if (showLoading) null else nextCursor
        loadJob = viewModelScope.launch(dispatchers.io()) {
            when (val result = friendRepository.getMutualFriends(otherUserId, cursor)) {
                is Success -> {
                    // A null cursor marks a first page, which replaces the list; a later page is
                    // appended. A null nextCursor then makes the guard above stop further appends.
                    if (cursor == null) loaded.clear()
                    loaded += result.value.users
                    nextCursor = result.value.nextCursor
                    _uiState.value = MutualFriends.Loaded(loaded.map { c_2.u(it) })
                }
                // A failed next page keeps the friends already shown.
                is Failure -> if (cursor == null) _uiState.value = MutualFriends.Error
            }
        }
    }

    fun onBackClick() {
        eventTracker.pop()
    }
}
