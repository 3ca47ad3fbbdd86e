/*
 * Suspending action that first tracks a friend-request cancel event tagged with the sent-requests
 * screen and the user's uid, then cancels that request through the repository.
 */
package app.pelnolia

import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.ui.model.BasicUserUi

internal class CancelFriendRequestContinuation(
	private val viewModel: JalvitixViewModel,
	private val user: BasicUserUi,
) {

	suspend operator fun invoke() {

		val useCase = viewModel.sources.messageUseCase; useCase.session.track(AnalyticsEvent.FriendRequest.Cancel(5, ScreenName.RelationshipsSent,
		                                                                             user.uid)); useCase.repository.cancelFriendRequest(user.uid)
	}
}
