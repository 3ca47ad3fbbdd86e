/*
 * Lays out the friends screen body as a horizontal pager whose page index picks a JalvitixTab.
 * Each page builds its own lazy list inside a pull-to-refresh container. State comes from the
 * caller's parameters and from the view model's friends and search flows. User actions go back to
 * the view model through small handler objects. Private LazyListScope helpers emit the row kinds
 * (suggestions, contacts to invite, search results, empty rows), and every user is drawn through
 * UserRow.
 */
package app.pelnolia

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.events.AnalyticsSink
import app.entities.BasicUser
import app.entities.Contact
import app.friends.ui2.FriendRequestRowLambda
import app.friends.ui2.removeIconComposable
import app.paging.LoadStatus
import app.paging.PagedState
import app.paging.PagingState
import app.paging.toUiState
import app.pelnolia.friends.EmptyRowUi
import app.pelnolia.friends.FriendsViewState
import app.pelnolia.requests.FriendRequestsUiState
import app.pelnolia.search.SearchSectionType
import app.pelnolia.search.SearchViewState
import app.pelnolia.suggestions.SuggestionsViewState
import app.theme.InterFontDefaults.typography as EvraRoTypography
import app.theme.Spacing
import app.ui.model.BasicUserUi
import app.ui.model.RelationshipStatusUi
import app.ui.pagination.LoadMoreEffect
import com.evraro.ft.R
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The friends screen's pages, one per JalvitixTab: the friends (delete), the received requests
 * (accept or ignore, and the sent requests' sheet) and the suggestions (add or hide). A tap on a
 * row opens that user's profile. The visible page's list is the one the top bar scrolls back to
 * the top. Each page starts with the search bar; while a search is on (isExpanded), its results
 * replace the page's items, else the invite row comes first. Pulling a page down reloads its tab.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JalvitixContent(
    paddingValues: PaddingValues,
    pagerState: PagerState,
    isExpanded: MutableState<Boolean>,
    suggestionsState: State<SuggestionsViewState>,
    userState: State<Any?>,
    requestsState: State<FriendRequestsUiState>,
    viewModel: JalvitixViewModel,
    listStateReference: MutableState<WeakReference<LazyListState>?>,
    requests: PagedState<BasicUserUi>,
    friendsState: State<PagedState<BasicUser>>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    tracker: AnalyticsSink,
    pendingUserIds: State<List<String>>,
    density: Density,
    context: Context,
    contactsState: State<Any>,
    sentRequestUserIds: State<PagedState<BasicUserUi>>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    // Collected once outside the pager, so all pages share one value; only the Friends page reads
    // it.
    val friendsView = viewModel.friendsViewState.collectAsStateWithLifecycle().value
    // Resolved once here and reused in the Requests page's sent-requests row label.
    val sentRequestsTitle = stringResource(R.string.relationship_requests_sent_section_title)
    // Kept as a State rather than a value, so the search bar and the results read the latest
    // search when they recompose.
    val searchState = viewModel.searchViewState.collectAsStateWithLifecycle()
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        val tab = JalvitixTab.fromIndex(page)
        // One list state per page, so each tab keeps its own scroll position while its page stays
        // composed.
        val listState = rememberLazyListState()
        // Runs again on each page change for every composed page. It hands JalvitixScreenEffect
        // this page's index, list state and tab together with the shared weak reference.
        LaunchedEffect(pagerState.currentPage) { JalvitixScreenEffect(page, pagerState, listState, tab, viewModel, listStateReference) }
        // The indicator shows the tab's own reload and comes below the invite row.
        val isRefreshing = when (tab) {
            JalvitixTab.Suggestions -> suggestionsState.value.isRefreshing()
            // For Friends and Requests only a Refresh status spins the indicator; an Initial or
            // More load leaves it hidden.
            JalvitixTab.Friends -> friendsState.value.status == LoadStatus.Refresh
            // Requests reads the plain requests parameter, not a State, so it changes only when
            // the caller passes a new page.
            JalvitixTab.Requests -> requests.status == LoadStatus.Refresh
        }
        // Starts at 0.dp, so the indicator sits at the very top until InviteRowItem writes the
        // measured row height into it. It is remembered per page.
        val inviteRowHeight = remember { mutableStateOf(0.dp) }
        // Swiping is off while a search is expanded, since the search results rather than the
        // tab's items are shown.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing),
            onRefresh = TabActionLambda(tab, viewModel),
            swipeEnabled = !isExpanded.value,
            indicatorPadding = PaddingValues(top = inviteRowHeight.value),
        ) {
            // contentPadding applies the caller's padding inside the scroll area, so rows scroll
            // through it instead of being clipped.
            LazyColumn(Modifier.fillMaxSize(), state = listState, contentPadding = paddingValues) {
                // The search bar is the first item on every page in both modes, so it scrolls away
                // with the list.
                item { SearchBarItemContent(viewModel, isExpanded, searchState, keyboardController, focusManager) }
                // While a search is expanded, the invite row and the tab's own items are left out
                // entirely, and OpenSearchHandler opens a found user.
                if (isExpanded.value) searchResults(searchState.value, OpenSearchHandler(viewModel)) else {
                    item { InviteRowItem(viewModel, density, inviteRowHeight, context) }
                    when (tab) {
                        JalvitixTab.Friends -> when (friendsView) {
                            is FriendsViewState.Friends -> items(friendsView.friends.items()) { friend ->
                                UserRow(friend, SelectFriendsTabAction(viewModel)) {
                                    // DeleteFriendReference is built on each click and applied to
                                    // this row's friend.
                                    TextButton(onClick = { DeleteFriendReference(viewModel)(friend) }) { Text(stringResource(R.string.general_delete)) }
                                }
                            }
                            is FriendsViewState.Contacts -> {
                                // The Contacts case shows the empty-row explanation above the
                                // contacts that can be invited.
                                emptyRow(friendsView.emptyRow)
                                contactsToInvite(friendsView.contacts.items(), viewModel)
                            }
                            is FriendsViewState.Empty -> emptyRow(friendsView.emptyRow)
                            // No placeholder while friends load: the page shows only the search
                            // bar and the invite row.
                            FriendsViewState.Loading -> Unit
                        }
                        JalvitixTab.Requests -> {
                            // An optional message heads the requests; when it is null, no item is
                            // added.
                            requestsState.value.message?.let { message -> item { Text(message, Modifier.padding(Spacing.mediumSmall)) } }
                            // An accepted request stays, labelled Accepted, without its decline button.
                            items(requests.items) { user ->
                                UserRow(user, OnReceivedClick(viewModel)) {
                                    // The first flag marks an accept still in flight (the uid is
                                    // in pendingUserIds) and the second an accepted request.
                                    // Reject goes straight to the view model.
                                    FriendRequestRowLambda(user.uid in pendingUserIds.value, user.status == RelationshipStatusUi.Accepted, AcceptFriendRequestReference(viewModel), user, viewModel::rejectFriendRequest)()
                                }
                            }
                            // The sent-requests row always ends the Requests page, even with no
                            // received requests. Its count is the number of sent items loaded so
                            // far, and a tap opens the sheet.
                            item {
                                Text(
                                    "$sentRequestsTitle (${sentRequestUserIds.value.items.size})",
                                    Modifier.fillMaxWidth().clickable { scope.launch { sheetState.show() } }.padding(Spacing.mediumSmall),
                                    style = EvraRoTypography.body.emphasized,
                                )
                            }
                        }
                        // Only Content shows contacts already on the app and other suggestions
                        // together; the other states show at most one list.
                        JalvitixTab.Suggestions -> when (val state = suggestionsState.value) {
                            // With neither suggestions nor contacts on the app, the contacts are offered for invitation.
                            is SuggestionsViewState.InviteContacts -> contactsToInvite(state.contacts.items(), viewModel)
                            is SuggestionsViewState.Content -> {
                                // Contacts on the app come first, then the other suggestions. Each
                                // list passes its own add and hide handlers.
                                suggestions(state.contacts.items(), pendingUserIds, viewModel, AddFromContactHandler(viewModel), RemoveContactHandler(viewModel))
                                suggestions(state.suggestions.items(), pendingUserIds, viewModel, AddFromSuggestionHandler(viewModel), RemoveSuggestionsHandler(viewModel))
                            }
                            is SuggestionsViewState.PermissionRequired -> {
                                // Without the permission, the empty row (which may carry a button)
                                // comes before the plain suggestions, and no contact rows appear.
                                emptyRow(state.emptyRow)
                                suggestions(state.suggestions.items(), pendingUserIds, viewModel, AddFromSuggestionHandler(viewModel), RemoveSuggestionsHandler(viewModel))
                            }
                            is SuggestionsViewState.Empty -> emptyRow(state.emptyRow)
                            // Nothing is drawn below the invite row while suggestions load.
                            SuggestionsViewState.Loading -> Unit
                        }
                    }
                }
            }
        }
        // Near the list's end the tab's next page loads (none while a search is on).
        LoadMoreEffect(listState, 5, SuggestionsAutoRefresh(tab, viewModel, requests.toUiState(), isExpanded, suggestionsState))
    }
}

/**
 * Only the three states holding data carry an isRefreshing flag. Any other state, such as Loading
 * or Empty, counts as not refreshing.
 */
private fun SuggestionsViewState.isRefreshing() = when (this) {
    is SuggestionsViewState.Content -> isRefreshing
    is SuggestionsViewState.InviteContacts -> isRefreshing
    is SuggestionsViewState.PermissionRequired -> isRefreshing
    else -> false
}

/** Users to add, each with a cross that hides them from the tab (after a confirmation). */
private fun LazyListScope.suggestions(
    users: List<BasicUserUi>,
    pendingUserIds: State<List<String>>,
    viewModel: JalvitixViewModel,
    onAdd: (BasicUserUi) -> Unit,
    onHide: (BasicUserUi) -> Unit,
) = items(users) { user ->
    UserRow(user, OnSuggestionsClick(viewModel)) {
        // While the uid is pending, the button is disabled and reads Added, so repeated taps send
        // nothing more.
        val adding = user.uid in pendingUserIds.value
        TextButton(enabled = !adding, onClick = { onAdd(user) }) {
            Text(stringResource(if (adding) R.string.relationship_added else R.string.relationship_add))
        }
        IconButton(onClick = { onHide(user) }, content = removeIconComposable)
    }
}

/** Contacts not on the app: one is invited by SMS, to its first number. */
private fun LazyListScope.contactsToInvite(contacts: List<Contact>, viewModel: JalvitixViewModel) = items(contacts) { contact ->
    Row(Modifier.fillMaxWidth().padding(Spacing.mediumSmall), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the name take the remaining width, pushing the invite button to the end.
        Text(contact.name, Modifier.weight(1f), style = EvraRoTypography.body.emphasized)
        // Expects each contact to have at least one phone number: the invite goes to the first
        // one, with the contact's name.
        TextButton(onClick = { InviteClickedHandler(viewModel)(contact.phoneNumbers.first(), contact.name) }) { Text(stringResource(R.string.general_invite)) }
    }
}

/**
 * Both states carry items, so a page keeps its rows on screen during any load.
 */
private fun <T> PagingState<T>.items(): List<T> = when (this) {
    is PagingState.Loading -> items
    is PagingState.Loaded -> items
}

/**
 * The sections found; a tap on a row opens the user, its buttons are its section's actions, none on
 * the viewer's own row.
 */
private fun LazyListScope.searchResults(state: SearchViewState, onOpen: (BasicUserUi) -> Unit) {
    // Only Results adds rows; any other search state leaves nothing below the search bar.
    if (state !is SearchViewState.Results) return
    // Each section adds a title item, then one row per user, in the order the state gives.
    state.sections.forEach { section ->
        item { Text(section.title, Modifier.padding(Spacing.mediumSmall), style = EvraRoTypography.body.emphasized) }
        items(section.users) { found ->
            val received = section.type == SearchSectionType.Received
            // Every found row opens its user on tap, the viewer's own row included.
            UserRow(found.user, onOpen) {
                // A button appears only when the section defines that action and the row is not
                // the viewer's. Received sections label it Accept, the others Add.
                section.onPrimary?.takeUnless { found.isMe }?.let { onPrimary ->
                    TextButton(onClick = { onPrimary(found.user) }) { Text(stringResource(if (received) R.string.relationship_accept else R.string.relationship_add)) }
                }
                // Received sections label the second action Ignore, all others Delete.
                section.onSecondary?.takeUnless { found.isMe }?.let { onSecondary ->
                    TextButton(onClick = { onSecondary(found.user) }) { Text(stringResource(if (received) R.string.relationship_ignore else R.string.general_delete)) }
                }
            }
        }
    }
}

/**
 * An explanation block with a title and a description, plus a button that runs row.onClick.
 */
private fun LazyListScope.emptyRow(row: EmptyRowUi) = item {
    Column(Modifier.padding(Spacing.mediumSmall)) {
        Text(row.title, style = EvraRoTypography.body.emphasized)
        Text(row.description)
        // No button is drawn when buttonText is null.
        row.buttonText?.let { TextButton(onClick = row.onClick) { Text(it) } }
    }
}

/**
 * Shared row for every user list: the name column on the left, the caller's actions on the right.
 */
@Composable
private fun UserRow(user: BasicUserUi, onOpen: (BasicUserUi) -> Unit, actions: @Composable () -> Unit) {
    // clickable comes before padding, so taps on the padded area open the user too.
    Row(Modifier.fillMaxWidth().clickable { onOpen(user) }.padding(Spacing.mediumSmall), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(user.userName, style = EvraRoTypography.body.emphasized)
            // The full-name line is left out when it is null.
            user.fullName?.let { Text(it) }
        }
        // Drawn after the weighted column, so the actions keep their natural width at the row's
        // end.
        actions()
    }
}
