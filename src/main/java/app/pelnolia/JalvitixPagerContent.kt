/*
 * Lays out the screen's tab pager followed by a bottom spacer. HorizontalPager, driven by the
 * caller's PagerState, composes a JalvitixPagerPage for each page it shows and forwards every
 * screen state to it untouched. Mapping the index to a tab and picking the refresh state both
 * happen there. The pager's modifier reads isSearchActive.value, so toggling search recomposes
 * this function and swaps the modifier. The search flag and the list state holder go down as
 * MutableState, so lower layers are able to change them.
 */
package app.pelnolia

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import app.design.bottombar.BottomInsetSpacer
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import dc.ItemState
import dc.PagedData
import j10.FriendsUiState
import app.friends.ui2.RequestsUiState
import app.entities.BasicUser
import kotlinx.coroutines.CoroutineScope
import l10.SearchUiState
import app.contacts.ContactsState
import app.analytics.events.AnalyticsSink
import app.ui.model.BasicUserUi
import app.lazyliststate.disabledScrollConnection
import java.lang.ref.WeakReference
import androidx.compose.material.ModalBottomSheetState

/**
 * Hosts one page per JalvitixTab. All pages share the same view model, states and content
 * padding.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalComposeUiApi::class)
@Composable
fun JalvitixPagerContent(
    contentPadding: PaddingValues,
    pagerState: PagerState,
    isSearchActive: MutableState<Boolean>,
    contactsState: State<ContactsState>,
    friends: State<PagedData<BasicUser>>,
    requestsState: State<RequestsUiState>,
    viewModel: JalvitixViewModel,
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
    // The count matches the number of tabs, so every page index passed to JalvitixPagerPage
    // resolves through JalvitixTab.fromIndex.
    HorizontalPager(
        count = JalvitixTab.values().size,
        // While searching, the pager does not take part in nested scrolling
        modifier = if (isSearchActive.value) Modifier.nestedScroll(disabledScrollConnection) else Modifier,
        state = pagerState,
    ) { page ->
        JalvitixPagerPage(page, contactsState, friends, requestsState, isSearchActive, viewModel, pagerState, contentPadding, listStateRef, events, searchState, keyboardController, focusState, analytics, contactPages, density, context, friendsState, pendingUserIds, scope, sheetState)
    }
    // Sized from the bottom part of contentPadding, the same padding each page's LazyColumn also
    // receives. With a bottom padding of 56.dp, for example, the spacer is 56.dp tall.
    BottomInsetSpacer(contentPadding.calculateBottomPadding())
}
