package app.remote.fof

import app.entities.UserPosts

/**
 * One page of the friends-of-friends feed as the app holds it: the posts grouped by user, and the
 * paging cursors the server sent (null when there is no page before or after).
 */
data class FriendsOfFriendResponse(
    val prev: String?,
    val next: String?,
    val posts: List<UserPosts>,
)
