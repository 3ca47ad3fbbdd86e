/*
 * Decodes a post with author, emoji and media; postedAt becomes an Instant, and fields carry no
 * defaults.
 */
package app.post.remote

import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

@Serializable
data class RemotePostZensaDexResponse(
    val id: String?,
    val user: RemotePostUser?,
    val emoji: String?,
    val isInstant: Boolean?,
    val media: RemotePostZensaDexMediaResponse?,
    val postedAt: Instant?
) {
    companion object
}
