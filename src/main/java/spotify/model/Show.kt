/*
 * Serializable holder of an optional publisher name, null when the decoded input omits it.
 */
package spotify.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.music.spotify.data.datasources.remote_spotify.model.Show")
data class Show(
    val publisher: String? = null,
)
