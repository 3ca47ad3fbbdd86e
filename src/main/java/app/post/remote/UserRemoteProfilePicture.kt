/*
 * Serializable picture whose fields have no defaults, so decoding fails if any key is absent.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class UserRemoteProfilePicture(
    val url: String,
    val width: Double,
    val height: Double
)
