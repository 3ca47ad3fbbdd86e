/*
 * Immutable data bundle for one post to send: its images, audience, optional music and location,
 * capture timing and several flags.
 */
package app.post

import app.entities.Audience
import app.entities.Location as Location2
import app.entities.LocationAccuracy
import app.entities.PostImages
import app.entities.PostMusic
import app.entities.PostTiming
import kotlinx.datetime.Instant as DateTime
import kotlin.time.Duration

/**
 * Music, location and onTimeOption may be null; captureSpeed and timeUntilCapture are kotlin.time
 * Durations, and creationDate is a kotlinx.datetime Instant.
 */
data class SendPost(
    val images: PostImages,
    val postVisibility: Audience,
    val music: PostMusic?,
    val creationDate: DateTime,
    val location: Location2?,
    val retakeCounter: Int,
    val locationType: LocationAccuracy,
    val captureSpeed: Duration,
    val timeUntilCapture: Duration,
    val isMain: Boolean,
    val isLate: Boolean,
    val isp: Boolean,
    val onTimeOption: PostTiming?,
)
