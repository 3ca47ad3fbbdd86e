/*
 * Request body that serializes a single caption string with kotlinx.serialization.
 */
package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.MyPostCaptionRequestBody")
data class MyPostCaptionRequestBody(
    val caption: String
)
