package notificationtype

/**
 * The kinds of push message the server sends, as read from the message's "type" value.
 */
enum class PushNotificationType {
    LATE_ROULETTE,
    NEW_FRIEND,
    NEW_COMMENT,
    NEW_REAL_MOJI,
    BE_REAL,
    LINK,
    DEEPLINK,
    CAPTURE_IN_PROGRESS,
    WELCOME,
    MEMORIES_VIDEO_READY,
    CUSTOMER_CARE_REPLY,
}
