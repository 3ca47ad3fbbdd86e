/*
 * Removes a friend in two steps. It first records a report analytics event for the contact on the
 * friends screen, then asks the repository to delete that friend.
 */
package app.pelnolia

import app.analytics.events.AnalyticsEvent.ProfileEvents
import analytics4.ScreenName
import app.ui.model.BasicUserUi

internal class DeleteFriendCoroutine(
    private val viewModel: JalvitixViewModel,
    private val contact: BasicUserUi
) {
    suspend fun run() {
        viewModel.sources.friends.apply {
            val uid = contact.uid
            // Tracking runs before the deletion, so the event is already recorded even if deleting
            // then fails.
            session.track(
                ProfileEvents.ReportEvent(4, ScreenName.RelationshipsFriends, uid)
            )
            repository.deleteFriend(uid)
        }
    }
}
