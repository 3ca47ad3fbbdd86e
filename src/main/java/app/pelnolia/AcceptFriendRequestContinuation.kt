/*
 * Suspending action that accepts the given user's friend request, passing only their uid to
 * requestsUseCase.
 */
package app.pelnolia

import app.ui.model.BasicUserUi

internal class AcceptFriendRequestContinuation(
	private val viewModel: JalvitixViewModel,
	private val user: BasicUserUi,
) {

	suspend operator fun invoke() {

		viewModel.sources.requestsUseCase.acceptFriendRequest(user.uid)
	}
}
