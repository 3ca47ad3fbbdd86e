/*
 * Draws the friends screen's bottom tabs, with the selected tab taken from the pager's current
 * page. Badge text comes from the requests state, wrapped in a derived FriendsRequestState. A tab
 * tap goes through FriendSuggestionSelectLambda, which gets the scope, view model, pager and
 * search flag.
 */
package app.pelnolia

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.friends.ui2.FriendsRequestState
import app.pelnolia.requests.FriendRequestsUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The friends screen's tabs, the Requests tab counting the pending requests (RequestsBadgeCounter);
 * a tab scrolls the pager to its page. Hidden while the search section is expanded.
 */
@Composable
fun JalvitixBottomBar(
    pagerState: PagerState,
    tabs: ImmutableList<JalvitixTab>,
    requestsState: State<FriendRequestsUiState>,
    density: Density,
    isExpanded: MutableState<Boolean>,
    scope: CoroutineScope,
    viewModel: JalvitixViewModel,
) {
    if (isExpanded.value) return
    // Remembered per requestsState, so the derived state is built once and re-reads the requests
    // and message each time they change, not on every recomposition.
    val badges = RequestsBadgeCounter(remember(requestsState) {
        derivedStateOf { FriendsRequestState(requestsState.value.requests, requestsState.value.message) }
    })
    // A tab the counter gives no count shows an empty string. The height goes from dp to px and
    // back, so it stays 56.dp.
    BottomTabs(
        tabs = tabs,
        selectedTab = JalvitixTab.fromIndex(pagerState.currentPage),
        count = { tab -> badges(tab) ?: "" },
        height = with(density) { 56.dp.toPx().toDp() },
        contentPadding = 16,
        onTabSelected = FriendSuggestionSelectLambda(scope, viewModel, pagerState, isExpanded),
    )
}
