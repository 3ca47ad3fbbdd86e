/*
 * Serializable media URL with optional width and height, all defaulting to null.
 */
package app.myuser.body

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMyProfileMedia(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
) {
    companion object
}
