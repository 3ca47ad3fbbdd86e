/*
 * Callback that passes the chosen user to the view model's friend deletion.
 */
package app.pelnolia

import app.ui.model.BasicUserUi

internal class DeleteFriendHandler(private val viewModel: JalvitixViewModel) : (BasicUserUi) -> Unit {
    override fun invoke(user: BasicUserUi) {
        viewModel.onDeleteFriend(user)
    }
}
