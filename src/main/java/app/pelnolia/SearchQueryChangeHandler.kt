package app.pelnolia

import androidx.compose.runtime.MutableState

internal class SearchQueryChangeHandler(
    private val viewModel: JalvitixViewModel,
    private val hasQuery: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(query: String) {
        // The flag is set before the view model sees the query; empty text sets it false.
        hasQuery.value = query.isNotEmpty()
        viewModel.searchQueryChanged(query)
    }
}
