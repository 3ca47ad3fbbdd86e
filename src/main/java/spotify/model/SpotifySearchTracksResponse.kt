/*
 * Wraps the search track list, and items may be null rather than empty.
 */
package spotify.model

import kotlinx.serialization.Serializable

@Serializable
data class SpotifySearchTracksResponse(
    val items: List<SpotifySearchTrackItemResponse>?,
)
