package app.pelnolia

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.events.AnalyticsSink
import app.entities.BasicUser
import app.paging.PagedState
import app.paging.PagingState
import app.paging.toUiState
import app.ui.pagination.LoadMoreEffect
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
import app.friends.ui2.FriendRequestRowLambda
import com.evraro.ft.R
import app.entities.Contact
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The friends screen's pages, one per JalvitixTab: the friends (delete), the received requests
 * (accept or ignore, and the sent requests' sheet) and the suggestions (add). The visible page's
 * list is the one the top bar scrolls back to the top. Each page starts with the search bar; while
 * a search is on (isExpanded), its results replace the page's items.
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
    val friendsView = viewModel.friendsViewState.collectAsStateWithLifecycle().value
    val sentRequestsTitle = stringResource(R.string.relationship_requests_sent_section_title)
    val searchState = viewModel.searchViewState.collectAsStateWithLifecycle()
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        val listState = rememberLazyListState()
        if (page == pagerState.currentPage) SideEffect { listStateReference.value = WeakReference(listState) }
        LazyColumn(Modifier.fillMaxSize(), state = listState, contentPadding = paddingValues) {
            item { SearchBarItemContent(viewModel, isExpanded, searchState, keyboardController, focusManager) }
            if (isExpanded.value) searchResults(searchState.value) else when (JalvitixTab.fromIndex(page)) {
                JalvitixTab.Friends -> when (friendsView) {
                    is FriendsViewState.Friends -> items(friendsView.friends.items()) { friend ->
                        UserRow(friend) {
                            TextButton(onClick = { DeleteFriendReference(viewModel)(friend) }) { Text(stringResource(R.string.general_delete)) }
                        }
                    }
                    is FriendsViewState.Contacts -> {
                        emptyRow(friendsView.emptyRow)
                        // A contact not on the app is invited by SMS, to its first number.
                        items(friendsView.contacts.items()) { contact: Contact ->
                            Row(Modifier.fillMaxWidth().padding(Spacing.mediumSmall), verticalAlignment = Alignment.CenterVertically) {
                                Text(contact.name, Modifier.weight(1f), style = EvraRoTypography.body.emphasized)
                                TextButton(onClick = { InviteClickedHandler(viewModel)(contact.phoneNumbers.first(), contact.name) }) { Text(stringResource(R.string.general_invite)) }
                            }
                        }
                    }
                    is FriendsViewState.Empty -> emptyRow(friendsView.emptyRow)
                    FriendsViewState.Loading -> Unit
                }
                JalvitixTab.Requests -> {
                    requestsState.value.message?.let { message -> item { Text(message, Modifier.padding(Spacing.mediumSmall)) } }
                    // An accepted request stays, labelled Accepted, without its decline button.
                    items(requests.items) { user ->
                        UserRow(user) {
                            FriendRequestRowLambda(user.uid in pendingUserIds.value, user.status == RelationshipStatusUi.Accepted, AcceptFriendRequestReference(viewModel), user, viewModel::rejectFriendRequest)()
                        }
                    }
                    item {
                        Text(
                            "$sentRequestsTitle (${sentRequestUserIds.value.items.size})",
                            Modifier.fillMaxWidth().clickable { scope.launch { sheetState.show() } }.padding(Spacing.mediumSmall),
                            style = EvraRoTypography.body.emphasized,
                        )
                    }
                }
                JalvitixTab.Suggestions -> {
                    val (emptyRow, suggestions) = when (val state = suggestionsState.value) {
                        is SuggestionsViewState.Content -> null to state.contacts.items() + state.suggestions.items()
                        is SuggestionsViewState.PermissionRequired -> state.emptyRow to state.suggestions.items()
                        is SuggestionsViewState.Empty -> state.emptyRow to emptyList()
                        else -> null to emptyList()
                    }
                    emptyRow?.let { emptyRow(it) }
                    items(suggestions) { user ->
                        UserRow(user) {
                            val adding = user.uid in pendingUserIds.value
                            TextButton(enabled = !adding, onClick = { viewModel.addFriend(user, 1) }) {
                                Text(stringResource(if (adding) R.string.relationship_added else R.string.relationship_add))
                            }
                        }
                    }
                }
            }
        }
        // Near the list's end the tab's next page loads (none while a search is on).
        LoadMoreEffect(listState, 5, SuggestionsAutoRefresh(JalvitixTab.fromIndex(page), viewModel, requests.toUiState(), isExpanded, suggestionsState))
    }
}

private fun <T> PagingState<T>.items(): List<T> = when (this) {
    is PagingState.Loading -> items
    is PagingState.Loaded -> items
}

/** The sections found; a row's buttons are its section's actions, none on the viewer's own row. */
private fun LazyListScope.searchResults(state: SearchViewState) {
    if (state !is SearchViewState.Results) return
    state.sections.forEach { section ->
        item { Text(section.title, Modifier.padding(Spacing.mediumSmall), style = EvraRoTypography.body.emphasized) }
        items(section.users) { found ->
            val received = section.type == SearchSectionType.Received
            UserRow(found.user) {
                section.onPrimary?.takeUnless { found.isMe }?.let { onPrimary ->
                    TextButton(onClick = { onPrimary(found.user) }) { Text(stringResource(if (received) R.string.relationship_accept else R.string.relationship_add)) }
                }
                section.onSecondary?.takeUnless { found.isMe }?.let { onSecondary ->
                    TextButton(onClick = { onSecondary(found.user) }) { Text(stringResource(if (received) R.string.relationship_ignore else R.string.general_delete)) }
                }
            }
        }
    }
}

private fun LazyListScope.emptyRow(row: EmptyRowUi) = item {
    Column(Modifier.padding(Spacing.mediumSmall)) {
        Text(row.title, style = EvraRoTypography.body.emphasized)
        Text(row.description)
        row.buttonText?.let { TextButton(onClick = row.onClick) { Text(it) } }
    }
}

@Composable
private fun UserRow(user: BasicUserUi, actions: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(Spacing.mediumSmall), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(user.userName, style = EvraRoTypography.body.emphasized)
            user.fullName?.let { Text(it) }
        }
        actions()
    }
}
