/*
 * Sends the item's user to onClick unless isAdded is true.
 */
package app.relationship

import app.ui.model.BasicUserUi
import app.ui.model.FriendRequestStatusUi

internal class SuggestedUserClickAction(
    private val item: FriendRequestStatusUi,
    private val onClick: (BasicUserUi) -> Unit,
    private val isAdded: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (!isAdded) {
            // A null item.user throws NullPointerException.
            onClick(item.user!!)
        }
    }
}
