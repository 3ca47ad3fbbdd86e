/*
 * Serializable error details with a status and a message, either of which may be null.
 */
package app.spotify.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.music.spotify.data.datasources.remote_spotify.model.error.SpotifyNetworkErrorPayload")
data class SpotifyNetworkErrorPayload(val status: String?, val message: String?)
