package app.entities

/**
 * A pending friend request between me and a post's author: Requested when I sent it,
 * RequestedByUser when they did.
 */
enum class RelationshipStatus {
    Requested,
    RequestedByUser
}
