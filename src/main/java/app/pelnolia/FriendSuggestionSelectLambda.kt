/*
 * Handles a tab selection: it scrolls the pager to that tab's page asynchronously, then leaves
 * search mode, cancels any pending view model job and clears the search query.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.pelnolia

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FriendSuggestionSelectLambda(
	private val scope: CoroutineScope,
	private val viewModel: JalvitixViewModel,
	private val pagerState: PagerState,
	private val isSearching: MutableState<Boolean>
) : (JalvitixTab) -> Unit {
	override fun invoke(it: JalvitixTab) {
		// The page index is the enum ordinal, so the pages must follow JalvitixTab order.
		scope.launch { pagerState.animateScrollToPage(it.ordinal) }
		isSearching.value = false
		viewModel.job?.cancel()
		viewModel.searchQueryState.value = null
	}
}
