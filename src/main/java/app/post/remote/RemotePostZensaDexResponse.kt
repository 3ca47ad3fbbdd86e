package app.post.remote

import kotlinx.serialization.Serializable
import nn0.h_2

/**
 * With no defaults here, decoding by default fails if any key is absent, even nullable ones.
 */
@Serializable
data class RemotePostZensaDexResponse(
    val id: String?,
    val user: RemotePostUser?,
    val emoji: String?,
    val isInstant: Boolean?,
    val media: RemotePostZensaDexMediaResponse?,
    val postedAt: h_2?
) {
    companion object
}
