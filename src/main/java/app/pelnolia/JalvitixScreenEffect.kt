/*
 * A per-page side effect: it keeps a weak reference to the current page's list state and, for the
 * Suggestions tab, launches a refresh of suggestions and contacts.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.pelnolia

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import java.lang.ref.WeakReference

fun JalvitixScreenEffect(
	pageIndex: Int, pagerState: PagerState,
	listState: LazyListState,
	tab: JalvitixTab,
	viewModel: JalvitixViewModel,
	listStateRef: MutableState<WeakReference<LazyListState>?>
) {
	// Remember the list of the page that is currently shown
	when (pageIndex) {
		pagerState.currentPage -> listStateRef.value = WeakReference(listState)
	}
	// Each call made with the Suggestions tab launches another refresh.
	when (tab) {
		JalvitixTab.Suggestions -> viewModel.launchRefreshSuggestionsAndContacts()
		else -> {}
	}
}
