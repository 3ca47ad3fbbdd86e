/*
 * Holds a user reference of id and username; both default to null, so partial payloads still
 * decode.
 */
package app.remote.fof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.fof.RemoteFriendOfFriendPostZensadexUser")
data class RemoteFriendOfFriendPostZensadexUser(
    val id: String? = null,
    val username: String? = null
)
