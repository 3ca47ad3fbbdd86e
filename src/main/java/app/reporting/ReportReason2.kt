package app.reporting

/**
 * Why a profile is reported; value is the reason sent to the server.
 */
enum class ReportReason2(val value: String) {
    REPEATED_FRIEND_INVITES("repeated-friend-invites"),
    INAPPROPRIATE_PROFILE_PHOTO("inappropriate-profile-photo"),
    INAPPROPRIATE_USER_NAME("inappropriate-username"),
    INAPPROPRIATE_ZENSADEX("inappropriate-zensadex"),
    IMPERSONATION("impersonation"),
    SPAM("spam"),
    OTHER("other")
}
