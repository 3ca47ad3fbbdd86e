/*
 * Decoded by kotlinx.serialization; every field defaults to null, so a payload missing total, self
 * or sample still parses.
 */
package app.remote.fof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.fof.RemoteFriendOfFriendPostRealmojis")
data class RemoteFriendOfFriendPostRealmojis(
    val total: Int? = null,
    val self: RemoteFriendOfFriendPostZensadex? = null,
    val sample: List<RemoteFriendOfFriendPostZensadex>? = null
)
