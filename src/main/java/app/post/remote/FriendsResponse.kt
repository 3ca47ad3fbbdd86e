/*
 * Carries a decoded feed response with the caller's own posts, the friends' posts and two post
 * counts.
 */
package app.post.remote

import app.entities.MyPosts
import app.entities.UserPosts
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must be present in the input, and only myPosts accepts
 * null.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.FriendsResponse")
data class FriendsResponse(
    val myPosts: MyPosts?,
    val friendsPosts: List<UserPosts>,
    val remainingPosts: Int,
    val maxPostsPerMoment: Int,
)
