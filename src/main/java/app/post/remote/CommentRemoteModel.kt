/*
 * Serializable comment shape; every field defaults to null, so absent keys still decode.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class CommentRemoteModel(
    val id: String? = null,
    val user: UserRemoteModel? = null,
    val content: String? = null,
    val postedAt: String? = null,
)
