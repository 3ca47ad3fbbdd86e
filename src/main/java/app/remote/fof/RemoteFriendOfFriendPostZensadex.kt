/*
 * Groups an id, an emoji, nested media and user objects, an isInstant flag and a postedAt string.
 */
package app.remote.fof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serializer identifies this type by the serial name, not the class name.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.fof.RemoteFriendOfFriendPostZensadex")
data class RemoteFriendOfFriendPostZensadex(
    val id: String? = null,

    val emoji: String? = null,

    val media: RemoteFriendOfFriendPostZensadexMedia? = null,

    val user: RemoteFriendOfFriendPostZensadexUser? = null,

    val isInstant: Boolean? = null,

    val postedAt: String? = null
)
