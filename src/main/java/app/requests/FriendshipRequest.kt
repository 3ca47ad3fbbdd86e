package app.requests

/**
 * The profile menu's "remove friendship"; Default is the only request.
 */
sealed interface FriendshipRequest {
    object Default : FriendshipRequest
}
