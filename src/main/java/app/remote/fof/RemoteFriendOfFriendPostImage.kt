/*
 * Holds an image url with its height and width, read from serialized data.
 */
package app.remote.fof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.fof.RemoteFriendOfFriendPostImage")
data class RemoteFriendOfFriendPostImage(
    val url: String? = null,

    val height: Int? = null,

    val width: Int? = null
)
