/*
 * Adapts the view model's friend-request acceptance into a plain function that takes the
 * requester.
 */
package app.pelnolia

import app.ui.model.BasicUserUi

class AcceptFriendRequestReference(
	private val viewModel: JalvitixViewModel,
) : (BasicUserUi) -> Unit {
	override fun invoke(requester: BasicUserUi) {
		viewModel.acceptFriendRequest(requester)
	}
}
