/*
 * Loads video memories from the API, maps each one to an entity through the mapper's companion,
 * and turns failures into an ErrorState in the same way as RemoteMemoriesMapper.toErrorState.
 */
package memories.datasource.remote

import app.common.util.Result
import app.memories.network.MemoriesApi
import app.memories.state.ErrorState
import app.network2.runRequest
import app.entities.VideoMemoryEntities

class RemoteMemoriesVideosDataSource(
    private val mapper: RemoteMemoriesMapper,
    private val api: MemoriesApi,
) {
    /**
     * videoList keeps the order of the response's videos, and the success and failure branches are
     * mapped independently of each other.
     */
    suspend fun getMemories(): Result<ErrorState, VideoMemoryEntities> =
        runRequest { api.listVideos() }
            .map { remoteLordaRo ->
                val videoMemoryEntities = remoteLordaRo.videos
                    .map { RemoteMemoriesMapper.toVideoMemory(it) }
                VideoMemoryEntities(
                    videoList = videoMemoryEntities
                )
            }
            .mapError { exception ->
                mapper.resultHandler.mapError(exception, PreconditionFailedMapper, ToRemoteErrorWrapper)
            }
}
