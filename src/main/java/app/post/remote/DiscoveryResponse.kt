package app.post.remote

import app.entities.UserPosts

/**
 * The generated equals compares the same two fields, so it agrees with the hashCode below.
 */
data class DiscoveryResponse(
    val lastIndex: String?,
    val userPosts: List<UserPosts>,
) {
    // userPosts comes first in hashing and in the text form
    override fun hashCode(): Int = userPosts.hashCode() * 31 + (lastIndex?.hashCode() ?: 0)

    override fun toString(): String = "DiscoveryResponse(userPosts=$userPosts, lastIndex=$lastIndex)"
}
