package app.pelnolia

import app.collections.toReadOnlyList
import app.common.util.Failure
import app.common.util.Success
import kotlinx.coroutines.delay

private suspend fun SearchUserAction(viewModel: JalvitixViewModel, query: String) {
    // Waits 500 ms before the Loading state, so a caller cancelling within that window never sends
    // a query.
    delay(500L)
    viewModel.searchInputState.value = SearchState.Loading
    val result = viewModel.friendSources.userRepository.searchProfile(query.trim())
    when (result) {
        is Success -> {
            val users = result.value.map { it.toUi() }
                .toReadOnlyList()
            viewModel.searchInputState.value = SearchState.Results(users)
        }
        is Failure -> {
            // Any failure becomes the single Error state.
            viewModel.searchInputState.value = SearchState.Error
        }
    }
}
