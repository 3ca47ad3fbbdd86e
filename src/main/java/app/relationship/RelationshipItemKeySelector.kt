/*
 * Returns the user's uid, or the item's hashCode when user is null.
 */
package app.relationship

import app.ui.model.FriendRequestStatusUi

internal object RelationshipItemKeySelector : (FriendRequestStatusUi) -> Any {
    override fun invoke(it: FriendRequestStatusUi): Any = it.user?.uid ?: it.hashCode()
}
