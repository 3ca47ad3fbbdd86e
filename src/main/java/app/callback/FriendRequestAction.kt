package app.callback

/**
 * The Accept and Ignore buttons of a friend-request notification; the name travels in the
 * FRIEND_REQUEST_ACTION_TYPE extra.
 */
enum class FriendRequestAction {
    ACCEPT,
    REJECT
}
