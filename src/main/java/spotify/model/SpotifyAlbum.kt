/*
 * Serializable holder of an optional list of SpotifyImage entries, null rather than empty when
 * missing.
 */
package spotify.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.music.spotify.data.datasources.remote_spotify.model.SpotifyAlbum")
data class SpotifyAlbum(
    val images: List<SpotifyImage>? = null,
)
