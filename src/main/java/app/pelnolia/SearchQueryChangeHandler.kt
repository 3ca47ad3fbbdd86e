package app.pelnolia

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SearchQueryChangeHandler(
    private val viewModel: JalvitixViewModel,
    private val hasQuery: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(input: String) {
        // Leading spaces are dropped so they never change the stored query. Trailing spaces are
        // kept.
        val searchQuery = input.trimStart()
        val query = searchQuery
        if (viewModel.searchQueryState.value != query) {
            viewModel.searchQueryState.value = query
            // Queries shorter than 3 characters only reset the search to loading
            if (query.length < 3) {
                viewModel.job?.cancel()
                viewModel.viewModelScope.launch(viewModel.dispatchers.io(), block = SearchUserCoroutine(viewModel))
            } else {
                // The previous search is cancelled first, so viewModel.job always holds the latest
                // query's search.
                viewModel.job?.cancel()
                viewModel.job = viewModel.viewModelScope.launch(viewModel.dispatchers.io()) { SearchUserAction(viewModel, query) }
            }
        }
        // The flag is set after the view model sees the query. It uses the raw input, so
        // whitespace-only input counts as no query even though it was stored.
        hasQuery.value = input.isNotBlank()
    }
}
