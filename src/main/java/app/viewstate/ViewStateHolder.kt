/*
 * Exposes notification settings and friends state as flows taken from the two repositories.
 */
package app.viewstate

import app.entities.NotificationsSettings
import app.jalvitix.FriendRepository
import app.notifications2.NotificationRepository
import feed.RelationshipFeed
import kotlinx.coroutines.flow.Flow

class ViewStateHolder(
    val source: NotificationRepository,
    val profileSource: FriendRepository,
) {

    /**
     * Each getter runs once at construction, and readers share these Flow instances.
     */
    val updates: Flow<NotificationsSettings> = source.getNotificationSettings()
    val events: Flow<RelationshipFeed> = profileSource.getFriendsState()

}
