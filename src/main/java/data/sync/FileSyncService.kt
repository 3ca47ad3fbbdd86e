/*
 * Defines the suspending memory and file operations. Calls that take a memoryId report failures as
 * ClientError, and the fetch calls report them as ErrorState. getConfig and observeFiles do not
 * suspend, because they return Flows that callers collect for config list state and video memory
 * entities.
 */
package data.sync

import app.common.util.Result
import app.entities.VideoMemoryEntities
import app.memories.state.ErrorState
import app.memories.state.ListState
import app.error.ClientError
import kotlinx.coroutines.flow.Flow
import java.io.File

interface FileSyncService {

    suspend fun sync()

    suspend fun generateMemoryVideo(memoryId: String): Result<ClientError, Unit>

    suspend fun deleteMemory(memoryId: String): Result<ClientError, Unit>

    suspend fun downloadMemoriesVideo(memoryId: String): Result<ClientError, File>

    suspend fun deleteMemoryVideo(memoryId: String): Result<ClientError, Unit>

    fun getConfig(): Flow<ListState>

    fun observeFiles(): Flow<VideoMemoryEntities>

    suspend fun fetchProfileMemories(): Result<ErrorState, Unit>

    suspend fun fetchMemoriesVideos(): Result<ErrorState, Unit>

    suspend fun fetchAllMemories(): Result<ErrorState, Unit>
}
