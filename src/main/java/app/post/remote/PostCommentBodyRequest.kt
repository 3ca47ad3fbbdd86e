/*
 * Holds comment text as a request body that kotlinx.serialization can encode.
 */
package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encodes as "content"; the string, even if empty, is serialized unchanged.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.PostCommentBodyRequest")
data class PostCommentBodyRequest(
    val content: String,
)
