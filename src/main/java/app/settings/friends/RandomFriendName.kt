package app.settings.friends

import app.entities.BasicUser
import app.notifications.NotificationsMapper

/**
 * A random friend's user name, or the placeholder when there are no friends.
 */
fun NotificationsMapper.randomFriendName(friends: List<BasicUser>): String =
    friends.randomOrNull()?.userName ?: placeholderName
