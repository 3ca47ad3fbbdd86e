package app.block

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.paging.LoadingType
import app.paging.PagingState
import app.ui.model.BasicUserUi

/**
 * One row per blocked user, and a loader row below them while a first page or a next page loads
 * (a pull-to-refresh shows the swipe indicator instead).
 */
@Suppress("FunctionName")
fun LazyListScope.BlockedUsersListContent(
    blockedUsersViewState: PagingState<BlockUserItemViewState>,
    onClickDelete: (BasicUserUi) -> Unit,
) {
    val users = when (blockedUsersViewState) {
        is PagingState.Loading -> blockedUsersViewState.items
        is PagingState.Loaded -> blockedUsersViewState.items
    }
    items(users, key = { it.user.uid }) { user ->
        UserItem(userViewState = user, onDelete = onClickDelete)
    }
    if (blockedUsersViewState is PagingState.Loading && blockedUsersViewState.type != LoadingType.Refresh) {
        item { DividerRow() }
    }
}
