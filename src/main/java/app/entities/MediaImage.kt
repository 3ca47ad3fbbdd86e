package app.entities

import kotlinx.serialization.Serializable

/**
 * A picture on the media server with its size in pixels.
 */
@Serializable
data class MediaImage(
    val url: String,
    val width: Int,
    val height: Int,
)
