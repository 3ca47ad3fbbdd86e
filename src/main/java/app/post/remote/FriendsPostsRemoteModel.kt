/*
 * Holds one friend's decoded moment: the user, moment id, region, birthday flag and that moment's
 * posts.
 */
package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input decode without error.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.FriendsPostsRemoteModel")
data class FriendsPostsRemoteModel(
    val user: UserRemoteModel? = null,
    val momentId: String? = null,
    val region: String? = null,
    val isBirthday: Boolean? = null,
    val posts: List<PostRemoteModel>? = null
)
