/*
 * Serializable image record of bucket, path, width and height, under a fixed serial name.
 */
package ah

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.api.Image")
data class Image(
    val bucket: String,
    val path: String,
    val width: Int,
    val height: Int
)
