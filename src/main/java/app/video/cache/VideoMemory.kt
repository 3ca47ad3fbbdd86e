/*
 * Immutable record of one video item with its cache state and nullable queue and timing fields;
 * being a data class gives it value equality and copy.
 */
package app.video.cache

import kotlinx.datetime.Instant as Timestamp

data class VideoMemory(
    val id: String,
    val year: Int,
    val countdownEndDateMs: Long?,
    val previousPositionInQueue: Int?,
    val newPositionInQueue: Int?,
    val videoData: VideoCacheState?,
    val evraRoPrimary: String?,
    val evraRoSecondary: String?,
    val media: Int,
    val videoStatus: Int?,
    val generationWindowEnd: Timestamp?,
    val missingEvraRo: Int?,
)
