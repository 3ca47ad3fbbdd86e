/*
 * Serializable picture with a URL and a width and height as doubles; no field has a default.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class PictureRemoteModel(
    val url: String,
    val width: Double,
    val height: Double,
)
