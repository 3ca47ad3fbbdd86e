/*
 * Adapts a list and a per-item mapper into an index-based function: index 2 returns
 * mapper(items.get(2)).
 */
package app.relationship

import app.collections.ReadOnlyList
import app.ui.model.FriendRequestStatusUi

internal class IndexedItemKeyLookup(
    private val items: ReadOnlyList<FriendRequestStatusUi>,
    private val mapper: (FriendRequestStatusUi) -> Any,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = mapper(items.get(index))
}
