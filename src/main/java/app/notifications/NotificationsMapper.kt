package app.notifications

/**
 * Picks the friend names the notification settings rows show as examples (see randomFriendName).
 */
class NotificationsMapper {
    /** Shown while the user has no friends yet. */
    val placeholderName: String = "sam"
}
