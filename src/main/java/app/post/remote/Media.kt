package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Media data, in response object.
 *
 * @property bucket    Storage bucket of the media.
 * @property path      Location of media.
 * @property width     Media width.
 * @property height    Media height.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.Media")
data class Media(
    val bucket: String,
    val path: String,
    val width: Int,
    val height: Int,
)
