/*
 * Serializable page of memories: nullable prev and next strings plus items held in a Set, so equal
 * duplicates collapse into one.
 */
package app.memories.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.memories.datasource.remote.api.model.RemoteGetMemoriesResponse")
data class RemoteGetMemoriesResponse(
    val prev: String?,
    val next: String?,
    val data: Set<RemoteGetMemoriesData>,
)
