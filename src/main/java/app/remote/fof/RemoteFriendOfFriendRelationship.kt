/*
 * Friend-of-friend relationship payload holding a status and the common friends; both fields
 * default to null when their keys are absent.
 */
package app.remote.fof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.fof.RemoteFriendOfFriendRelationship")
data class RemoteFriendOfFriendRelationship(
    val status: String? = null,
    val commonFriends: List<RemoteFriendOfFriendPostUser>? = null
)
