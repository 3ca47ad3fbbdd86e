/*
 * Holds the playback-state payload. is_playing has no default, so decoding fails without it, while
 * absent item or currently_playing_type decode as null.
 */
package spotify.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.music.spotify.data.datasources.remote_spotify.model.SpotifyCurrentPlayingTrackResponse")
data class SpotifyCurrentPlayingTrackResponse(
    val is_playing: Boolean,
    val item: SpotifyCurrentPlayingTrack? = null,
    @SerialName("currently_playing_type")
    val currentlyPlayingType: String? = null
) {
    companion object
}
