package app.myuser.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name is pinned explicitly; this is serialized as AddZensaDexRequestBody.media.
 */
@Serializable
@SerialName("evraro.app.data.myuser.repository.datasources.remote.api.model.body.Media")
data class Media(
    val bucket: String,
    val path: String,
    val width: Int,
    val height: Int,
)
