package app.lordaro.domain

import app.entities.VideoMemoryEntity
import app.entities.VideoMemoryStatusEntity
import app.time.EpochSource
import app.video.cache.VideoCacheState
import app.video.cache.VideoMemory
import java.util.concurrent.ConcurrentHashMap

/**
 * Turns the server's recap videos into the cards' states, remembering what each video was before
 * so a card can show the step from the queue to the next state.
 *
 * Card states: 1 countdown before the video can be made, 2 not enough memories, 3 ready to make,
 * 4 being requested, 5 request or video failed, 6 in the queue, 7 queue to making, 8 being made,
 * 9 queue to video, 10 video, 11 too late.
 */
class VideoRepository(private val epochSource: EpochSource) {

    private val lastStatus = ConcurrentHashMap<String, VideoMemoryStatusEntity>()
    private val lastPosition = ConcurrentHashMap<String, Int>()
    private val requested: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val failed: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * A video is being requested (true) or its request ended (false, with failed when it failed).
     */
    fun setRequested(id: String, isRequested: Boolean, hasFailed: Boolean = false) {
        if (isRequested) requested.add(id) else requested.remove(id)
        if (hasFailed) failed.add(id) else failed.remove(id)
    }

    fun toVideoMemory(entity: VideoMemoryEntity, download: VideoCacheState?): VideoMemory {
        val status = entity.videoStatus
        val previous = lastStatus[entity.id]
        val wasQueued = previous == VideoMemoryStatusEntity.PENDING || previous == VideoMemoryStatusEntity.PROCESSING
        val previousPosition = lastPosition[entity.id]
        val code = when (status) {
            VideoMemoryStatusEntity.DONE -> when {
                entity.videoUrl == null -> 5
                wasQueued -> 9
                else -> 10
            }
            VideoMemoryStatusEntity.PROCESSING -> if (previous == VideoMemoryStatusEntity.PENDING) 7 else 8
            VideoMemoryStatusEntity.PENDING -> 6
            VideoMemoryStatusEntity.TOO_LATE -> 11
            VideoMemoryStatusEntity.UNAVAILABLE -> 2
            VideoMemoryStatusEntity.NONEXISTENT -> when {
                (entity.countdownEndDateMs ?: 0L) > epochSource.epochMillis() -> 1
                entity.id in requested -> 4
                entity.id in failed -> 5
                else -> 3
            }
            null -> null
        }
        status?.let { lastStatus[entity.id] = it }
        entity.positionInQueue?.let { lastPosition[entity.id] = it }
        return VideoMemory(
            id = entity.id,
            year = entity.year,
            countdownEndDateMs = entity.countdownEndDateMs,
            previousPositionInQueue = previousPosition,
            newPositionInQueue = entity.positionInQueue ?: 0,
            videoData = if (code == 9 || code == 10) {
                download ?: VideoCacheState.LoadingVideo(entity.videoUrl!!)
            } else {
                null
            },
            evraRoPrimary = null,
            evraRoSecondary = null,
            media = entity.year,
            videoStatus = code,
            generationWindowEnd = entity.generationWindowEnd,
            missingEvraRo = null,
        )
    }
}
