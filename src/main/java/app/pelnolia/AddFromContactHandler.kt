package app.pelnolia

import app.ui.model.BasicUserUi

/**
 * Adds a user from the contacts list as a friend.
 */
internal class AddFromContactHandler(
	private val viewModel: JalvitixViewModel,
) :
	(BasicUserUi) -> Unit {

	override fun invoke(user: BasicUserUi) {
		// Passes type 3, while the suggestion handler passes 1.
		viewModel.addFriend(user, 3)
	}
}
