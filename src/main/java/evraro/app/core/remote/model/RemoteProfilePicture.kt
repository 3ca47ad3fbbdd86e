/*
 * Holds a remote profile picture's URL and size, each optional when deserialized.
 */
package evraro.app.core.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteProfilePicture(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
)
