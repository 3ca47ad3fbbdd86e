/*
 * Top level of a search reply, where tracks may decode to null.
 */
package spotify.model

import kotlinx.serialization.Serializable

@Serializable
data class SpotifySearchResponse(
    val tracks: SpotifySearchTracksResponse?,
)
