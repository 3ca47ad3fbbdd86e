/*
 * Same index-to-item adapter as IndexedItemKeyLookup, but the mapper may return null, which is
 * passed through unchanged.
 */
package app.relationship

import app.collections.ReadOnlyList
import app.ui.model.FriendRequestStatusUi

internal class IndexedItemNullableLookup(
    private val items: ReadOnlyList<FriendRequestStatusUi>,
    private val mapper: (FriendRequestStatusUi) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items.get(index))
}
