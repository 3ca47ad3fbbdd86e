/*
 * Seven friend request states; declaration order fixes each entry's ordinal.
 */
package app.entities

enum class FriendRequestStatus {
    Accepted,
    Canceled,
    Pending,
    Rejected,
    Sent,
    Blacklisted,
    Unknown
}
