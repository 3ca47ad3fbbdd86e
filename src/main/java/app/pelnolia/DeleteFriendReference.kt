/*
 * Adapts the view model's onDeleteFriend to a one-argument function that takes the contact.
 */
package app.pelnolia

import app.ui.model.BasicUserUi

internal class DeleteFriendReference(
    private val viewModel: JalvitixViewModel,
) : Function1<BasicUserUi, Unit> {

    override fun invoke(contact: BasicUserUi) {
        viewModel.onDeleteFriend(contact)
    }
}
