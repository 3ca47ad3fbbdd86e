/*
 * Click action that hands the item's user to onDismiss unless isAdded is true.
 */
package app.relationship

import app.ui.model.BasicUserUi
import app.ui.model.FriendRequestStatusUi

internal class DismissSuggestedUserAction(
    private val item: FriendRequestStatusUi,
    private val onDismiss: (BasicUserUi) -> Unit,
    private val isAdded: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (!isAdded) {
            // A null user skips the callback silently.
            item.user?.let(onDismiss)
        }
    }
}
