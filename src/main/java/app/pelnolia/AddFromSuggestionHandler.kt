package app.pelnolia

import app.ui.model.BasicUserUi

/**
 * Adds a user from the suggestion list as a friend.
 */
internal class AddFromSuggestionHandler(
	private val viewModel: JalvitixViewModel,
) :
	(BasicUserUi) -> Unit {

	override fun invoke(user: BasicUserUi) {
		// Passes type 1, while the contact handler passes 3.
		viewModel.addFriend(user, 1)
	}
}
