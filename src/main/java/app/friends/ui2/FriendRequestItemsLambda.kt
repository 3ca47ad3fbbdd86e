/*
 * Renders one lazy-list item: it looks up the request at the given index, draws a FriendRequestRow
 * for it and animates the row's placement through the item scope.
 */
package app.friends.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.collections.ReadOnlyList
import app.ui.model.BasicUserUi

internal class FriendRequestItemsLambda(
    private val requests: ReadOnlyList<BasicUserUi>,
    private val itemHeader: (BasicUserUi) -> Unit,
    private val itemFooter: (BasicUserUi) -> Unit
) {
    /**
     * itemHeader becomes the row's onLongClick and itemFooter its onClick; index comes from the
     * list's item count, so it stays within requests.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) = FriendRequestRow(friend = requests[index], onLongClick = itemHeader, onClick = itemFooter, delegateModifier = with(scope) { Modifier.animateItemPlacement() })
}
