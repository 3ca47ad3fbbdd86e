/*
 * Groups a post's user fields with nested picture and relationship objects, all nullable with null
 * defaults.
 */
package app.remote.fof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName renames only the serial descriptor; JSON keys still follow the
 * property names.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.fof.RemoteFriendOfFriendPostUser")
data class RemoteFriendOfFriendPostUser(
    val id: String? = null,
    val username: String? = null,
    val fullname: String? = null,
    val profilePicture: RemoteFriendOfFriendPostUserProfilePicture? = null,
    val relationship: RemoteFriendOfFriendRelationship? = null
)
