/*
 * Serializable error body whose optional payload holds the details, stored under a fixed serial
 * name.
 */
package app.spotify.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.music.spotify.data.datasources.remote_spotify.model.error.SpotifyNetworkError")
data class SpotifyNetworkError(val error: SpotifyNetworkErrorPayload?)
