/*
 * Wraps the memories API so each call returns a Success or a Failure with a mapped error instead
 * of throwing. Video downloads are cached per URL: a file already in the cache is returned without
 * any network call. Otherwise a Deferred job is kept per URL in a shared map, so concurrent
 * callers for the same URL await one download into a temp file. The temp file is then moved into
 * the cache file, and each caller that awaited clears the URL's entry.
 */
package memories.datasource.remote

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.common.util.moveTo
import app.download.FileDownloadCallback
import app.entities.VideoMemoryEntity
import app.error.ClientError
import app.filecache.CacheFileProvider
import app.labels.UploadFolder
import app.logging.Logger2 as Logger
import app.memories.model.MemoriesPage
import app.memories.network.MemoriesApi
import app.memories.state.ErrorState
import app.injection2.DispatcherProvider
import app.network2.performRequest
import httpclient.HttpClientProvider
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.error.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import okhttp3.Request
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.suspendCoroutine

class RemoteMemoriesDataSource(
    val api: MemoriesApi,
    private val mapper: RemoteMemoriesMapper,
    private val errorMapper: ErrorMapper,
    private val scope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val httpClientProvider: HttpClientProvider,
    private val fileProvider: CacheFileProvider,
) {
    /**
     * Maps each URL to its in-flight download; every read-and-insert happens under a lock on this
     * map.
     */
    @Volatile
    private var downloadJobs = ConcurrentHashMap<String, Deferred<Result<ClientError, File>>>()

    suspend fun generateMemoryVideo(memoryId: String): Result<ClientError, VideoMemoryEntity> {
        return performRequest { api.getVideo(memoryId) }.fold(
            onSuccess = { Success(RemoteMemoriesMapper.toVideoMemory(it)) },
            onFailure = { Failure(errorMapper.toClientError(it)) },
        )
    }

    /**
     * Errors map to ErrorState through the page mapper rather than to ClientError, and the first
     * list argument is always null.
     */
    suspend fun getMemories(to: String?): Result<ErrorState, MemoriesPage> {
        return performRequest { api.listMemories(null, to) }.fold(
            onSuccess = { response ->
                mapper.toMemoriesPage(response, from = null, to = to).let { Success(it) }
            },
            onFailure = { error ->
                Failure(mapper.toErrorState(error))
            },
        )
    }

    suspend fun deleteMemory(memoryId: String): Result<ClientError, Unit> {
        return performRequest { api.deleteMemory(memoryId) }.fold(
            onSuccess = { Success(Unit) },
            onFailure = { Failure(errorMapper.toClientError(it)) },
        )
    }

    suspend fun deleteMemoriesVideos(memoryId: String): Result<ClientError, Unit> {
        return performRequest { api.deleteVideo(memoryId) }.fold(
            onSuccess = { Success(it) },
            onFailure = { Failure(errorMapper.toClientError(it)) },
        )
    }

    suspend fun downloadMemoriesVideo(url: String): Result<ClientError, File> {
        val file = fileProvider.uriToCacheFile(url)
            ?: return Failure(ClientError.UnexpectedError("Wrong Video URI"))

        // A cached file returns early, with no download job created and nothing to remove from the
        // map.
        if (file.exists()) return Success(file)

        val tempFile = fileProvider.resolveFileByExtension(
            "temp_${file.extension}",
            4,
            UploadFolder.MemoryDrasaRexTemp
        )

        if (tempFile.exists()) {
            tempFile.delete()
        }

        // Reuse an in-flight download for the same URL.
        val job = synchronized(downloadJobs) {
            downloadJobs[url] ?: scope.async(dispatcherProvider.io) {
                val client = httpClientProvider.mediaClient()
                // Bridges OkHttp's callback-based enqueue into this coroutine;
                // FileDownloadCallback gets the continuation and the temp file, and any Throwable
                // it yields becomes UnexpectedError.
                suspendCoroutine<Result<Throwable, File>> { continuation ->
                    FirebasePerfOkHttpClient.enqueue(
                        client.newCall(Request.Builder().url(url).build()),
                        FileDownloadCallback(continuation, tempFile)
                    )
                }.fold(
                    onSuccess = { Success(it) },
                    onFailure = { Failure(ClientError.UnexpectedError(it)) }
                )
            }.also {
                // Stored while still holding the lock, so a second caller for the same URL finds
                // this job and awaits it instead of starting another request.
                downloadJobs[url] = it
            }
        }

        // Catches anything thrown by await, such as the job's cancellation, and logs it before
        // mapping it to UnexpectedError.
        return try {
            job.await().fold(
                onSuccess = { fileT ->
                    synchronized(downloadJobs) {
                        // The check and move share the lock, so when two callers await one job,
                        // only the first moves the temp file and the second returns the existing
                        // file.
                        if (file.exists()) Success(file) else fileT.moveTo(file)
                    }
                },
                onFailure = { Failure(it) }
            )
        } catch (exception: Throwable) {
            Logger.e(exception)
            Failure(ClientError.UnexpectedError(exception))
        }.also {
            // Runs on success and on failure, so a later call retries or hits the cache rather
            // than reusing a finished job.
            downloadJobs.remove(url)
        }
    }
}
