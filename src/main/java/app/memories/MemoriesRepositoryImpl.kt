/*
 * Bridges remote memory sources and a local MemoryRepository store, exposing the store as flows
 * and refreshing it from remote calls. Remote fetch and mutation methods call a data source, write
 * successful results into the store, and turn the outcome into a Result that carries Unit or the
 * error. A shared errorState flow holds the last NoError failure, and getConfig combines it with
 * the store's observed memories to pick a ListState. Store observation runs on the IO dispatcher
 * through flowOn.
 */
package app.memories

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.entities.VideoMemoryEntities
import app.error.ClientError
import app.injection2.DispatcherProvider
import logging.logError
import logging.logResult
import data.sync.FileSyncService
import app.memories.state.ErrorState
import app.memories.state.ListState
import app.memories.state.NoError
import app.memories.store.MemoryRepository
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import memories.datasource.remote.RemoteMemoriesDataSource
import memories.datasource.remote.RemoteMemoriesVideosDataSource
import rum.sdk.Logger2 as Logger

class MemoriesRepositoryImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val memoriesStore: MemoryRepository,
    private val memoriesRemote: RemoteMemoriesDataSource,
    private val videosSource: RemoteMemoriesVideosDataSource,
    private val logger: Logger,
) : FileSyncService {

    /**
     * Fetch methods set this when a failure is a NoError, and only a successful
     * fetchProfileMemories sets it back to null. Any non-null value makes getConfig emit Loading.
     */
    private val errorState = MutableStateFlow<NoError?>(null)

    /**
     * Syncing only clears the local store and makes no remote call.
     */
    override suspend fun sync() {
        memoriesStore.clear()
    }

    override fun getConfig(): Flow<ListState> {
        return combine(
            memoriesStore.observe().flowOn(dispatcherProvider.io()),
            errorState,
            ::Pair,
        )
            .map { (memories, errorState) ->
                when {
                    // The error check comes first, so a stored NoError yields Loading even when
                    // memories are present. A null store value with no error yields Empty.
                    errorState != null -> ListState.Loading
                    memories == null -> ListState.Empty
                    else -> ListState.Loaded(
                        memories = memories,
                    )
                }
            }
    }

    override suspend fun generateMemoryVideo(memoryId: String): Result<ClientError, Unit> {
        val result = memoriesRemote.generateMemoryVideo(memoryId)
        result.logResult(logger, TAG, "generateMemoryVideo")

        if (result is Success) {
            // Only a successful generation passes its returned value to the store's query.
            memoriesStore.query(result.value)

        }
        // Callers get Unit on success, while a Failure keeps its ClientError.
        return when (result) {
            is Success -> Success(Unit)
            is Failure -> Failure(result.value)
        }
    }

    override suspend fun deleteMemory(memoryId: String): Result<ClientError, Unit> {
        // The memory is read before the remote call so that a failed deletion can write it back
        // with update.
        val memory = memoriesStore.getById(memoryId)
        val result = memoriesRemote.deleteMemory(memoryId)

        // Restore the local memory when the remote deletion failed
        if (result is Failure) {
            memoriesStore.update(memory)
        }

        return result
    }

    override suspend fun fetchProfileMemories(): Result<ErrorState, Unit> {

        // Passes the argument "14" as a string, while fetchAllMemories passes null.
        return when (val result = memoriesRemote.getMemories(14.toString())) {
            is Success -> {
                val response = result.value
                // A success resets any earlier NoError, which lets getConfig leave Loading once
                // the store has emitted.
                errorState.value = null
                memoriesStore.fetchAllByIds(response.memories)
                Success(Unit)
            }
            is Failure -> {
                Failure(result.value)
            }
        }.also { fetchMemories ->
            if (fetchMemories is Failure) {
                // A GenericError failure is returned without touching errorState. Only a NoError
                // is recorded, which getConfig turns into Loading.
                when (val error = fetchMemories.value) {
                    is ErrorState.GenericError -> {}
                    is NoError -> {
                        errorState.value = error
                    }
                }
            }
        }
    }

    override suspend fun fetchMemoriesVideos(): Result<ErrorState, Unit> {
        // Video results are saved whole into the store. On failure, a GenericError is logged and a
        // NoError is recorded in errorState, whereas the other fetches do not log a GenericError.
        val result = videosSource.getMemories()

        if (result is Success) {
            memoriesStore.save(result.value)
        }

        if (result is Failure) {
            when (val error = result.value) {
                is ErrorState.GenericError -> {
                    logger.logError(TAG, "fetchMemoriesVideos", error.genericError)
                }
                is NoError -> {
                    errorState.value = error
                }
            }
        }

        return when (result) {
            is Success -> Success(Unit)
            is Failure -> Failure(result.value)
        }
    }

    override suspend fun fetchAllMemories(): Result<ErrorState, Unit> {
        // Unlike fetchProfileMemories, a success here does not reset errorState, so an earlier
        // NoError keeps getConfig on Loading.
        val result = memoriesRemote.getMemories(null)

        if (result is Success) {
            val response = result.value
            memoriesStore.fetchAll(response.memories)
        }
        return when (result) {
            is Success -> Success(Unit)
            is Failure -> Failure(result.value)
        }.also { fetchMemories ->
            if (fetchMemories is Failure) {
                when (val error = fetchMemories.value) {
                    is ErrorState.GenericError -> {}
                    is NoError -> {
                        errorState.value = error
                    }
                }
            }
        }
    }

    override suspend fun downloadMemoriesVideo(memoryId: String): Result<ClientError, File> {
        // Logs the outcome and returns the data source's Result unchanged, including the
        // downloaded File.
        val result = memoriesRemote
            .downloadMemoriesVideo(memoryId)
        result.logResult(logger, TAG, "downloadMemoriesVideo")
        return result
    }

    override suspend fun deleteMemoryVideo(memoryId: String): Result<ClientError, Unit> {
        val result = memoriesRemote
            .deleteMemoriesVideos(memoryId)
        result.logResult(logger, TAG, "deleteMemoryVideo")
        return result
    }

    /**
     * Store state is collected on the IO dispatcher, and downstream operators keep the collector's
     * context.
     */
    override fun observeFiles(): Flow<VideoMemoryEntities> {
        return memoriesStore
            .getState()
            .flowOn(dispatcherProvider.io())
    }

    companion object {
        /**
         * Tag passed to the logger for every logged call in this class.
         */
        private const val TAG = "MemoriesRepositoryImpl"
    }
}
