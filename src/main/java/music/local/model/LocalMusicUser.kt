/*
 * Serializable local music user record; the fixed serial name keeps its type identity independent
 * of this package.
 */
package music.local.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.music.spotify.data.datasources.local.model.LocalMusicUser")
data class LocalMusicUser(
  val id: String,
  val userName: String
)
