/*
 * Debounced user search: waits half a second, sets the remote users state to loading, queries the
 * repository, then publishes the mapped users or an error state.
 */
package app.pelnolia

import androidx.navigation.fragment.c_2
import app.common.util.Failure
import app.common.util.Success
import app.pelnolia.search.RemoteUsersState
import kotlinx.coroutines.delay

internal suspend fun SearchUserAction(viewModel: JalvitixViewModel, query: String) {
    delay(500L)
    viewModel.remoteUsersState.value = RemoteUsersState.Loading
    // Trimming means that " ann " and "ann" send the same query.
    val result = viewModel.sources.userRepository.searchProfile(query.trim())
    when (result) {
        is Success -> {
            val users = result.value.map { c_2.u(it) }
            viewModel.remoteUsersState.value = RemoteUsersState.Loaded(users)
        }
        is Failure -> {
            viewModel.remoteUsersState.value = RemoteUsersState.Error
        }
    }
}
