/*
 * Serializable reply from a token refresh, carrying the new access token and its expiry value,
 * under a fixed serial name.
 */
package app.music.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.music.datasources.remote.api.model.EvraRoSpotifyRefreshTokenResponse")
data class SpotifyRefreshTokenResponse(
    val accessToken: String,
    val expiresIn: Long
) {

    companion object
}
