/*
 * Renders the scrolling list for one pager page. A LazyListState is remembered per page and used
 * in three places: the page-change effect, the LazyColumn and the load-more effect. The list items
 * come from JalvitixListContent, which is built from the screen state passed down unchanged.
 * SuggestionsAutoRefresh is the callback that decides whether to fetch more for this tab. The
 * headerHeight state comes from JalvitixPagerPage, which uses it to pad its refresh indicator, and
 * is passed on to the list content.
 */
package app.pelnolia

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import dc.ItemState
import j10.FriendsUiState
import app.friends.ui2.RequestsUiState
import kotlinx.coroutines.CoroutineScope
import l10.SearchUiState
import app.contacts.ContactsState
import app.analytics.events.AnalyticsSink
import app.ui.model.BasicUserUi
import app.ui.pagination.LoadMoreEffect
import java.lang.ref.WeakReference
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalPagerApi::class, ExperimentalComposeUiApi::class)
@Composable
fun JalvitixPageContent(
    pagerState: PagerState,
    contentPadding: PaddingValues,
    page: Int,
    tab: JalvitixTab,
    viewModel: JalvitixViewModel,
    listStateRef: MutableState<WeakReference<LazyListState>>,
    events: ItemState<BasicUserUi>,
    isSearchActive: MutableState<Boolean>,
    searchState: State<SearchUiState>,
    keyboardController: SoftwareKeyboardController?,
    focusState: FocusManager,
    analytics: AnalyticsSink,
    contactPages: State<List<String>>,
    density: Density,
    headerHeight: MutableState<Dp>,
    context: Context,
    friendsState: State<FriendsUiState>,
    requestsState: State<RequestsUiState>,
    pendingUserIds: State<List<String>>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    contactsState: State<ContactsState>,
) {
    val listState = rememberLazyListState()
    // Keyed only on the pager's current page, so the PageChangedEffect block is cancelled and
    // relaunched on every page switch for each page composed at that moment. It receives this
    // page's index and list state along with the listStateRef holder that all pages share.
    LaunchedEffect(pagerState.currentPage, PageChangedEffect(pagerState, page, listState, tab, viewModel, listStateRef))
    // contentPadding is applied inside the scrollable area rather than around it, so items can
    // scroll through the padded edges.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = contentPadding,
        content = JalvitixListContent(viewModel, tab, events, isSearchActive, searchState, keyboardController, focusState, analytics, pagerState, contactPages, density, headerHeight, context, friendsState, requestsState, pendingUserIds, scope, sheetState, contactsState),
    )
    // Loads the next page when the end of the list comes within 5 items
    LoadMoreEffect(listState, 5, SuggestionsAutoRefresh(tab, viewModel, events, isSearchActive, contactsState))
}
