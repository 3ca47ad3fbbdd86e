/*
 * Carries a friends-feed response: own posts, friends' posts and two counts.
 */
package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let missing keys decode without error.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.FriendsFeedRemoteModel")
data class FriendsFeedRemoteModel(
    val userPosts: MyPostsRemoteModel? = null,
    val friendsPosts: List<FriendsPostsRemoteModel>? = null,
    val remainingPosts: Int? = null,
    val maxPostsPerMoment: Int? = null
)
