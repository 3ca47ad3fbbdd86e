/*
 * Serializable holder of an optional isrc string, null when the decoded input omits it.
 */
package spotify.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.music.spotify.data.datasources.remote_spotify.model.ExternalIds")
data class ExternalIds(
    val isrc: String? = null,
)
