/*
 * Serializable token record whose snake_case property names serve directly as its JSON keys.
 */
package app.spotify.auth2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.music.spotify.data.datasources.auth.model.SpotifyToken")
public data class SpotifyToken(
    val access_token: String,
    val refresh_token: String,
    val expires_in: Long,
)
