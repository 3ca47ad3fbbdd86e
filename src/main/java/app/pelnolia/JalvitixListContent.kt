/*
 * Fills a lazy list for one pager page: a search bar row first, then either search results or the
 * tab's own rows. The mode is read from isSearching. While it is set, rows come from
 * searchResultsState and the tab is ignored. Otherwise a share row comes before the suggestions,
 * friends or friend-request items, each wired to view model callbacks. Many parameters are only
 * passed through to the row builders.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.pelnolia

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.analytics.events.AnalyticsSink
import app.common.AsyncData
import app.contacts.ContactsState
import app.contacts.ui.contactsItems
import app.friends.FriendsState
import app.friends.ui.friendsItems
import app.friends.ui2.FriendsRequestState
import app.friends.ui2.friendRequestItems
import app.search.SearchResultsState
import app.search.searchResultItems
import app.ui.model.BasicUserUi
import kotlinx.coroutines.CoroutineScope

fun LazyListScope.JalvitixListContent(
	viewModel: JalvitixViewModel,
	tab: JalvitixTab,
	searchResultsState: State<SearchResultsState>,
	keyboardController: SoftwareKeyboardController?,
	focusManager: FocusManager,
	analytics: AnalyticsSink,
	pagerState: PagerState,
	loadingItems: State<List<String>>,
	density: Density,
	maxSize: MutableState<Dp>,
	context: Context,
	friendsState: State<FriendsState>,
	requestsState: State<FriendsRequestState>,
	addFriendLoading: State<List<String>>,
	scope: CoroutineScope,
	sheetState: ModalBottomSheetState,
	contactsState: State<ContactsState>,
	friendRequests: AsyncData<BasicUserUi>,
	isSearching: MutableState<Boolean>
) {
	// The search bar is emitted in both modes, so it always stays the first item of the list.
	item {
		SearchBarItemContent(
			viewModel, isSearching, searchResultsState, keyboardController, focusManager, analytics, pagerState
		)
	}
	when (isSearching.value) {
		true -> {
			// Loading shows a single placeholder row, and Results expands each section into rows.
			when (val searchValue = searchResultsState.value) {
				is SearchResultsState.Loading -> item { SearchLoadingItem() }
				is SearchResultsState.Results -> searchResultItems(
					searchResults = searchValue.sections,
					loadingItems = loadingItems.value,
					onAddFriend = viewModel::addFriend,
					onUserClick = viewModel::onSearchResultClicked
				)
				// Idle adds no rows, which leaves only the search bar.
				SearchResultsState.Idle -> Unit
			}
		}

		false -> {
			// The share row sits above the rows of every tab whenever search mode is off.
			item { ShareFriendRow(viewModel, density, maxSize, context) }
			when (tab) {
				// Suggestions use loadingItems to show add-friend progress, while Requests uses
				// addFriendLoading instead.
				JalvitixTab.Suggestions -> contactsItems(
					state = contactsState.value,
					onAddFriend = viewModel::addFriend,
					onSuggestionClick = viewModel::onSuggestionClicked,
					onContactClick = viewModel::onContactClicked,
					onRemoveSuggestion = viewModel::removeSuggestion,
					onRemoveContact = viewModel::removeContact,
					addFriendLoading = loadingItems.value,
					onShareInvite = viewModel::onShareInviteClicked,
					onInviteClicked = viewModel::onInviteClicked
				)

				JalvitixTab.Friends -> friendsItems(
					state = friendsState.value,
					onFriendClick = viewModel::onFriendClicked,
					onRemoveFriend = viewModel::removeFriend,
					onShareInvite = viewModel::onShareInviteClicked,
					onInviteClicked = InviteClickedReference(viewModel)
				)

				// Accepting goes through AcceptFriendRequestReference and rejecting goes straight
				// to the view model. Share clicks open the bottom sheet through openShareSheet.
				JalvitixTab.Requests -> friendRequestItems(
					friendRequests = friendRequests,
					shareLink = requestsState.value.shareLink,
					loadingItems = addFriendLoading.value,
					onAccept = AcceptFriendRequestReference(viewModel),
					onReject = viewModel::rejectFriendRequest,
					onShareClick = { openShareSheet(scope, analytics, viewModel, sheetState) },
					onRequestClick = viewModel::onFriendRequestClicked
				)
			}
		}
	}
}
