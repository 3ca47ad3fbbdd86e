/*
 * Wraps one pager page in pull-to-refresh. The page index is turned into a tab, and the tab
 * chooses which piece of state means a refresh is running. That flag drives a SwipeRefresh whose
 * pull gesture calls RefreshTab for the same tab, while the list inside comes from
 * JalvitixPageContent. A header height state created here is handed to the content and also sets
 * the indicator's top padding.
 */
package app.pelnolia

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import dc.ItemState
import dc.LoadType
import dc.PagedData
import j10.FriendsUiState
import app.friends.ui2.RequestsUiState
import app.entities.BasicUser
import kotlinx.coroutines.CoroutineScope
import l10.SearchUiState
import app.contacts.ContactsState
import app.contacts.RefreshableContactsState
import app.analytics.events.AnalyticsSink
import app.ui.model.BasicUserUi
import java.lang.ref.WeakReference
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalPagerApi::class, ExperimentalComposeUiApi::class)
@Composable
fun JalvitixPagerPage(
    page: Int,
    contactsState: State<ContactsState>,
    friends: State<PagedData<BasicUser>>,
    requestsState: State<RequestsUiState>,
    isSearchActive: MutableState<Boolean>,
    viewModel: JalvitixViewModel,
    pagerState: PagerState,
    contentPadding: PaddingValues,
    listStateRef: MutableState<WeakReference<LazyListState>>,
    events: ItemState<BasicUserUi>,
    searchState: State<SearchUiState>,
    keyboardController: SoftwareKeyboardController?,
    focusState: FocusManager,
    analytics: AnalyticsSink,
    contactPages: State<List<String>>,
    density: Density,
    context: Context,
    friendsState: State<FriendsUiState>,
    pendingUserIds: State<List<String>>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    // The when below has no else branch, so it must list every JalvitixTab, and a new tab needs a
    // branch there.
    val tab = JalvitixTab.fromIndex(page)
    // Each tab reports its own refresh state to the pull-to-refresh indicator
    val isRefreshing = when (tab) {
        // The safe cast gives null for any contacts state that is not a RefreshableContactsState,
        // and null == true is false. Only a refreshable state with isRefreshing set shows the
        // indicator.
        JalvitixTab.Suggestions -> (contactsState.value as? RefreshableContactsState)?.isRefreshing == true
        // Only the Refresh load type counts here and for requests; any other load type leaves the
        // indicator hidden.
        JalvitixTab.Friends -> friends.value.loadType == LoadType.Refresh
        JalvitixTab.Requests -> requestsState.value.requests.loadType == LoadType.Refresh
    }
    // Remembered once per page, with isRefreshing updated from the latest flag on each
    // recomposition, so the indicator follows the tab's data.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing)
    // Starts at 0.dp, so the indicator sits at the top edge until a height is written, and the
    // value survives recomposition.
    val headerHeight = remember { mutableStateOf(0.dp) }
    // Pulling is disabled while search is active, so no tab can refresh in the middle of a search.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = RefreshTab(tab, viewModel),
        swipeEnabled = !isSearchActive.value,
        indicatorPadding = PaddingValues(top = headerHeight.value),
    ) {
        JalvitixPageContent(pagerState, contentPadding, page, tab, viewModel, listStateRef, events, isSearchActive, searchState, keyboardController, focusState, analytics, contactPages, density, headerHeight, context, friendsState, requestsState, pendingUserIds, scope, sheetState, contactsState)
    }
}
