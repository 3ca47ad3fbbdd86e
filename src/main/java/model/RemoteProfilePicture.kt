/*
 * Serializable profile picture whose optional url defaults to null when missing.
 */
package model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteProfilePicture(
    val url: String? = null
) {
    companion object
}
