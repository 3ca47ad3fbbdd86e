package app.remote.fof

import app.post.remote.RemotePostMusic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null; the data source drops a post whose required parts are missing.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.fof.RemoteFriendOfFriendPost")
data class RemoteFriendOfFriendPost(
    val id: String? = null,
    val user: RemoteFriendOfFriendPostUser? = null,
    val moment: RemoteFriendOfFriendPostMoment? = null,
    val takenAt: String? = null,
    val primary: RemoteFriendOfFriendPostImage? = null,
    val secondary: RemoteFriendOfFriendPostImage? = null,
    val caption: String? = null,
    val realmojis: RemoteFriendOfFriendPostRealmojis? = null,
    val location: RemoteFriendOfFriendPostLocation? = null,
    val lateInSeconds: Long? = null,
    val music: RemotePostMusic? = null,
)
