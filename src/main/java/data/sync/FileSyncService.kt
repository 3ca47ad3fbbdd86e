package data.sync

import app.common.util.Result
import app.entities.VideoMemoryEntities
import app.memories.MemoryStateFlow
import app.memories.state.ErrorState
import app.error.ClientError
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * File operations fail with ClientError. The update operations fail with ErrorState, so callers
 * handle the two error types apart.
 */
interface FileSyncService {

    suspend fun sync()

    suspend fun upload(path: String): Result<ClientError, Unit>

    suspend fun download(path: String): Result<ClientError, Unit>

    suspend fun readFile(path: String): Result<ClientError, File>

    suspend fun deleteFile(path: String): Result<ClientError, Unit>

    fun getConfig(): MemoryStateFlow

    fun observeFiles(): Flow<VideoMemoryEntities>

    suspend fun checkUpdate(): Result<ErrorState, Unit>

    suspend fun fetchUpdate(): Result<ErrorState, Unit>

    suspend fun installUpdate(): Result<ErrorState, Unit>
}
