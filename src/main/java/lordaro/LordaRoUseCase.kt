package lordaro

import app.common.util.Failure
import app.common.util.Result
import app.data.myuser.MyUserRepository
import app.error.ClientError
import app.filecache.CacheFileProvider
import app.injection2.DispatcherProvider
import app.lordaro.domain.VideoRepository
import app.memories.state.ErrorState
import app.video.cache.VideoCacheState
import app.video.cache.VideoEvent
import app.video.cache.VideoListState
import data.sync.FileSyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.entities.VideoMemoryEntity

/**
 * The memories recap videos (LordaRo): fetching them, polling while some are queued or being made,
 * downloading the finished ones to the cache, making and deleting them.
 */
class LordaRoUseCase(
    private val myUserRepository: MyUserRepository,
    val fileSyncService: FileSyncService,
    val videoRepository: VideoRepository,
    val dispatcherProvider: DispatcherProvider,
    val cacheFileProvider: CacheFileProvider,
) {
    /**
     * Download state of each video, by video id.
     */
    val downloadedVideosState = MutableStateFlow<Map<String, VideoCacheState>>(emptyMap())

    /**
     * FirstEvent: the last fetch failed; SecondEvent: a fetch is running; ThirdEvent: fetched.
     */
    val loadingState = MutableStateFlow<VideoEvent>(VideoEvent.SecondEvent)

    val downloadMutex = Mutex()
    var collectJob: Job? = null

    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)

    /**
     * Counts the changes of the videos being requested, so the cards follow them.
     */
    private val requestsChanged = MutableStateFlow(0)

    /**
     * The stored videos as cards; Idle while the first fetch runs, Empty when it failed and no
     * video is stored.
     */
    val lordaRoFlow: Flow<VideoListState> =
        combine(fileSyncService.observeFiles(), downloadedVideosState, loadingState, requestsChanged) { entities, downloads, loading, _ ->
            val videos = entities.videoList.map { videoRepository.toVideoMemory(it, downloads[it.id]) }
            when {
                videos.isNotEmpty() || loading == VideoEvent.ThirdEvent -> VideoListState.Loaded(videos)
                loading == VideoEvent.FirstEvent -> VideoListState.Empty
                else -> VideoListState.Idle
            }
        }

    suspend fun fetchLordaRo(): Result<ErrorState, Unit> = coroutineScope { FetchLordaRoAction(this@LordaRoUseCase)(this) }

    /**
     * Polls while videos are queued or being made, and downloads each finished video not in the
     * cache yet. Suspends while the stored videos are observed.
     */
    suspend fun initPoolingManager() = coroutineScope {
        launch {
            fileSyncService.observeFiles().collect(DownloadedVideosFilter(DownloadCollector(), this@LordaRoUseCase))
        }
        InitPoolingManagerAction(this@LordaRoUseCase)(this)
    }

    fun downloadVideo(videoId: String, videoUrl: String) {
        scope.launch { DownloadVideoMemoryAction(this@LordaRoUseCase, videoUrl, videoId)() }
    }

    suspend fun generateMemoryVideo(id: String): Result<ClientError, Unit> {
        videoRepository.setRequested(id, true)
        requestsChanged.value++
        val result = fileSyncService.generateMemoryVideo(id)
        videoRepository.setRequested(id, false, hasFailed = result is Failure)
        requestsChanged.value++
        fileSyncService.fetchMemoriesVideos()
        return result
    }

    suspend fun deleteMemoryVideo(videoId: String): Result<ClientError, Unit> {
        val result = fileSyncService.deleteMemoryVideo(videoId)
        if (result !is Failure) fileSyncService.fetchMemoriesVideos()
        return result
    }

    /**
     * Starts a download for each finished video that is not loading or loaded yet.
     */
    private inner class DownloadCollector : FlowCollector<List<VideoMemoryEntity>> {
        override suspend fun emit(value: List<VideoMemoryEntity>) {
            value.filter { downloadedVideosState.value[it.id] !is VideoCacheState.LoadingVideo }
                .forEach { video -> downloadVideo(video.id, video.videoUrl!!) }
        }
    }

    /**
     * A size in bytes.
     */
    data class Size(val bytes: Long)

    companion object {
        /**
         * Free space a download leaves at least: 500 Mo.
         */
        val downloadLimit = Size(524_288_000L)

        /**
         * Time between two fetches while videos are queued or being made, in milliseconds.
         */
        const val downloadTimeout = 15_000L
    }
}
