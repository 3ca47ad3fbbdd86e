/*
 * Stored token record; invalidated defaults to false, so data without that field still decodes,
 * while every other field is required.
 */
package music.local.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.music.spotify.data.datasources.local.model.LocalSpotifyToken")
data class LocalSpotifyToken(
  val invalidated: Boolean = false,
  val accessToken: String,
  val refreshToken: String,
  val expiresInSeconds: Long,
  val creationTime: Long
)
