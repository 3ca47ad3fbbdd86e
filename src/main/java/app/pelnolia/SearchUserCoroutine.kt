package app.pelnolia

import kotlinx.coroutines.CoroutineScope
import l10.SearchState

/**
 * Only puts the search view into Loading. It performs no search itself.
 */
class SearchUserCoroutine(private val viewModel: JalvitixViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchViewState.value = SearchState.Loading
    }

}
