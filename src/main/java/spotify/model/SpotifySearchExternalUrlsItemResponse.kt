/*
 * Holds the nullable spotify link that a track item reads from the JSON key external_urls.
 */
package spotify.model

import kotlinx.serialization.Serializable

@Serializable
data class SpotifySearchExternalUrlsItemResponse(
    val spotify: String?,
)
