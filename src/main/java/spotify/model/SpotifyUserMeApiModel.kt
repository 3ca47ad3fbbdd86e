/*
 * Decodes a user profile in which id must be non-null, while the JSON key display_name maps to the
 * nullable displayName.
 */
package spotify.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotifyUserMeApiModel(
    @SerialName("display_name")
    val displayName: String?,
    val id: String
)
