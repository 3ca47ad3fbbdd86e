/*
 * Draws the top of the suggestions screen: the tab row normally, or a spacer as tall as the status
 * bar during search. The selected tab and the page offset come from the pager, and badges come
 * from the requests state. Selecting a tab runs FriendSuggestionSelectLambda, which also ends
 * search mode.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.pelnolia

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import app.friends.ui2.FriendsRequestState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

@Composable
fun JalvitixSuggestionsContent(
	pagerState: PagerState,
	tabs: ImmutableList<JalvitixTab>,
	requestsState: State<FriendsRequestState>,
	density: Density,
	isSearching: MutableState<Boolean>,
	scope: CoroutineScope,
	viewModel: JalvitixViewModel
) {
	when (isSearching.value) {
		false -> {
			// The current page index maps back to a tab, so pages must be ordered like
			// JalvitixTab.
			val selectedTab = JalvitixTab.fromIndex(pagerState.currentPage)
			// This is the fraction of a page the pager has scrolled past currentPage, and it is
			// passed to JalvitixTabs along with pageCount.
			val pageOffset = pagerState.currentPageOffsetFraction
			val pageCount = pagerState.pageCount
			// The lambda is remembered for each requestsState object, so it survives
			// recompositions. It still reads requestsState.value at call time and so shows current
			// badges.
			val badgeFor = remember(requestsState) { { tab: JalvitixTab -> requestsState.value.badgeFor(tab) } }
			JalvitixTabs(
				tabs, selectedTab, badgeFor, pageOffset, pageCount,
				FriendSuggestionSelectLambda(scope, viewModel, pagerState, isSearching)
			)
		}
		// While searching the tab row is replaced by a spacer as tall as the top inset
		true -> Spacer(
			Modifier.fillMaxWidth().height(with(density) { WindowInsets.statusBars.getTop(density).toDp() })
		)
	}
}
