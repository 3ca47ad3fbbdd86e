/*
 * Gives the badge text for a tab. Only the Requests tab gets a badge, and it counts the users in
 * the friend-request state whose status is Pending.
 */
package app.pelnolia

import androidx.compose.runtime.State
import app.friends.ui2.FriendsRequestState
import app.ui.model.RelationshipStatusUi as FriendRequestStatus

internal class RequestsBadgeCounter(
    private val requestsState: State<FriendsRequestState>,
) : (JalvitixTab) -> String? {

    override fun invoke(tab: JalvitixTab): String? {
        return when (tab) {
            JalvitixTab.Requests -> {
                // A count of zero gives null, so no badge shows; 7 gives "7", exactly 50 still
                // gives "50", and 51 or more gives "50+".
                requestsState.value.friendsRequest.users.count {
                    it.friendRequestStatus() == FriendRequestStatus.Pending
                }.takeIf { it > 0 }?.let { if (it > 50) "50+" else it.toString() }
            }

            else -> null
        }
    }
}
