/*
 * Decodes a remote media entry whose url, width and heigh may each be null.
 */
package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys follow the property names, so heigh is read exactly as spelled.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.RemotePostZensaDexMediaResponse")
data class RemotePostZensaDexMediaResponse(
    val url: String?,
    val width: Int?,
    val heigh: Int?
)
