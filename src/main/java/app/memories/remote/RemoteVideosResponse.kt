/*
 * Serializable wrapper whose only field is the list of video memories, which keeps their decoded
 * order.
 */
package app.memories.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.memories.datasource.remote.api.model.RemoteGetMemoriesVideosResponse")
data class RemoteGetMemoriesVideosResponse(
    val videos: List<RemoteVideoMemory>,
)
