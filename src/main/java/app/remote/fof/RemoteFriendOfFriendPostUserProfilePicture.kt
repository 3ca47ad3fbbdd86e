/*
 * Serializable profile picture data for a friend-of-friend post user; every field defaults to
 * null, so absent keys decode as null.
 */
package app.remote.fof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.fof.RemoteFriendOfFriendPostUserProfilePicture")
data class RemoteFriendOfFriendPostUserProfilePicture(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null
)
