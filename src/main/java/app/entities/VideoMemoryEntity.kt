/*
 * Describes one yearly video memory; apart from id and year, every field is nullable and may hold
 * no value.
 */
package app.entities

import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

@Serializable
data class VideoMemoryEntity (
    val id: String,
    val year: Int,
    val countdownEndDateMs: Long?,
    val positionInQueue: Int?,
    val videoUrl: String?,
    val videoStatus: VideoMemoryStatusEntity?,
    val generationWindowEnd: Instant?,
)
