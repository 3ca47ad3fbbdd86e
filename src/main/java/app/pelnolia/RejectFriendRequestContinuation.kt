/*
 * A coroutine body that rejects a received friend request: it logs an analytics event, then asks
 * the repository to reject the requester's id.
 */
package app.pelnolia

import app.analytics.events.AnalyticsEvent
import app.ui.model.BasicUserUi
import app.tracking.AnalyticsView
import kotlinx.coroutines.CoroutineScope

class RejectFriendRequestContinuation(
	private val viewModel: JalvitixViewModel,
	private val user: BasicUserUi,
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val friendRequests = viewModel.contactsDelegate.friendRequests
		val userId = user.id
		// The event is tracked before the reject call, so it is recorded even if the repository
		// throws.
		friendRequests.analytics.track(
			AnalyticsEvent.Relationship.FriendRequestAction(3, AnalyticsView.RelationshipsReceived, userId)
		)
		friendRequests.repository.rejectFriendRequest(userId)
	}
}
