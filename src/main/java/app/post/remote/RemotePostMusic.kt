package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Remote model for post's attached music.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.RemotePostMusic")
data class RemotePostMusic(
    val isrc: String? = null,
    val track: String? = null,
    val artist: String? = null,
    val artwork: String? = null,
    val preview: String? = null,
    val openUrl: String? = null,
    val visibility: String? = null,
    val provider: String? = null,
    val providerId: String? = null,
    val audioType: String? = null,
)
