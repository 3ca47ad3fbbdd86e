/*
 * Holds a media url with width and height; each defaults to null when its key is absent.
 */
package app.remote.fof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.fof.RemoteFriendOfFriendPostZensadexMedia")
data class RemoteFriendOfFriendPostZensadexMedia(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null
)
