package app.jalvitix.model

/**
 * Lists the possible friend request states, named in lowercase.
 */
enum class FriendRequestStatus {
    accepted,
    canceled,
    pending,
    rejected,
    sent,
}
