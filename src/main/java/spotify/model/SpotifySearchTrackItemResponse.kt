/*
 * Reads one track from the search results, mapping the JSON key external_urls onto externalUrls.
 */
package spotify.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotifySearchTrackItemResponse(
    @SerialName("external_urls")
    val externalUrls: SpotifySearchExternalUrlsItemResponse?,
)
