package app.ui.model

/**
 * Screen form of app.entities.FriendRequestStatus; the entries carry the same names, so a status
 * maps across by name.
 */
enum class RelationshipStatusUi {
    Accepted,
    Canceled,
    Pending,
    Rejected,
    Sent,
    Blacklisted,
    Unknown
}
