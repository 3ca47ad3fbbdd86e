package app.remote.fof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of the friends-of-friends feed; prev and next are the paging cursors.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.fof.RemoteFriendOfFriendFeedResponse")
data class RemoteFriendOfFriendFeedResponse(
    val data: List<RemoteFriendOfFriendPost>? = null,
    val prev: String? = null,
    val next: String? = null,
)
