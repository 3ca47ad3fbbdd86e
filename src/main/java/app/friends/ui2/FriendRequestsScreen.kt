/*
 * Shows the paged friend-request list in a LazyColumn and asks for more pages as the user scrolls.
 * The list always starts with a divider, followed by content chosen from the PagedState: an
 * empty-state alert for Empty or Failed, a spacer while Loading, or one FriendRequestRow per
 * loaded request. Paging runs only in the Loaded state, through LoadMoreEffect, which watches the
 * same scroll state as the list.
 */
package app.friends.ui2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import app.ui.pagination.LoadMoreEffect
import app.friends.ui2.FriendRowPreview
import app.paging.PagedState
import app.ui.model.BasicUserUi
import app.ui.model.toAvatar
import com.evraro.ft.R

@Composable
internal fun FriendRequestsScreen(
    requests: PagedState<BasicUserUi>,
    loadMore: () -> Unit,
    cancelFriendRequest: (BasicUserUi) -> Unit,
    onClickUser: (BasicUserUi) -> Unit
) {
    // The LazyColumn and LoadMoreEffect both read this state, so they see the same scroll
    // position.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(0.9f)
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)),
        state = listState
    ) {
        item(content = emptyRowDividerComposable)
        when (requests) {
            // Failed reuses the empty-state alert, so no separate error content is shown.
            PagedState.Empty, is PagedState.Failed -> item(content = emptyRowTitleComposable2)
            is PagedState.Loading -> item(content = emptyRowSpacerComposable2)
            is PagedState.Loaded -> {
                // cancelFriendRequest reaches each row's remove icon as onLongClick, and
                // onClickUser reaches the row tap as onClick, by way of FriendRequestItemsLambda's
                // header and footer parameters.
                val list = requests.items
                // Rows are keyed by user id, so a row keeps its identity when the list changes.
                // Ids must be unique because LazyColumn rejects duplicate keys. contentType
                // returns null for every index.
                items(
                    count = list.size,
                    key = { index -> list[index].getId() },
                    contentType = RequestItemLambda(list) { null }
                ) { index -> FriendRequestItemsLambda(list, cancelFriendRequest, onClickUser)(this, index) }
            }
        }
    }
    // The effect is only active in the Loaded state, so no further page is requested while Empty,
    // Failed or Loading. The threshold passed is 5.
    if (requests is PagedState.Loaded) LoadMoreEffect(listState, 5) { loadMore() }
}

/**
 * Tapping the trailing remove icon calls onLongClick with this friend, and tapping the row calls
 * onClick.
 */
@Composable
internal fun FriendRequestRow(
    friend: BasicUserUi,
    onLongClick: (BasicUserUi) -> Unit,
    onClick: (BasicUserUi) -> Unit,
    delegateModifier: Modifier = Modifier
) {
    // A count of 3 gives the plural string with 3 filled in. A null or 0 count leaves the subtitle
    // null.
    val maybeStringSubtitle = friend.getMutualFriendsCount()?.takeIf { it > 0 }
        ?.let { pluralStringResource(R.plurals.relationship_people_row_mutualFriends, it, it) }
    // The arguments are positional: display name, username, subtitle, avatar, modifier, trailing
    // icon button, then the row click.
    FriendRowPreview(
        friend.getDisplayName(),
        friend.getUsername(),
        maybeStringSubtitle,
        friend.toAvatar(),
        delegateModifier,
        { IconButton(onClick = { onLongClick(friend) }, content = removeIconComposable) },
        { onClick(friend) }
    )
}
