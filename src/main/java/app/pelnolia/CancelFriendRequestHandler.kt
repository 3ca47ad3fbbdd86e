/*
 * Callback that takes the chosen user and asks the view model to cancel the friend request for
 * that user.
 */
package app.pelnolia

import app.ui.model.BasicUserUi

internal class CancelFriendRequestHandler(private val viewModel: JalvitixViewModel)
    : (BasicUserUi) -> Unit {
    override fun invoke(user: BasicUserUi) {
        viewModel.cancelFriendRequest(user)
    }
}
