package app.post.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encodes as "zensadexIds"; list order and duplicates are sent unchanged.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.DeleteRealMojisBodyRequest")
data class DeleteRealMojisBodyRequest(val zensadexIds: List<String>)
