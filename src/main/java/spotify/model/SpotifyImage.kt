/*
 * Holds one image entry. Height, width and url are all required, so decoding fails if JSON omits
 * any of them or gives it as null.
 */
package spotify.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.music.spotify.data.datasources.remote_spotify.model.SpotifyImage")
data class SpotifyImage(
    val height: Int,
    val width: Int,
    val url: String
) {
    companion object
}
