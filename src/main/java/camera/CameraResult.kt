/*
 * Carries what one camera capture produced, both images plus location, audience, music, timing and
 * post flags, as one immutable value.
 */
package camera

import app.entities.Audience
import app.entities.Location as Location2
import app.entities.LocationAccuracy
import app.entities.PostMusic
import app.entities.PostTiming

import kotlin.time.Duration

import kotlinx.datetime.Instant

/**
 * Simple data class to transport the result of a camera interaction
 */
data class CameraResult(
    val backImage: CameraImage,
    val frontImage: CameraImage,
    val location: Location2?,
    val instant: Instant,
    val postVisibility: Audience,
    val music: PostMusic?,
    val retakeCounter: Int,
    val locationType: LocationAccuracy,
    val captureSpeed: Duration,
    val timeUntilCapture: Duration,
    val isMain: Boolean,
    val isLate: Boolean,
    val irp: Boolean,
    val onTimeOption: PostTiming?,
) {
    /**
     * Lists every property in declaration order, in the same form a data class generates; each
     * image prints through CameraImage's own toString, which shows orientation by name rather than
     * number.
     */
    override fun toString(): String = "CameraResult(backImage=$backImage, frontImage=$frontImage, " +
        "location=$location, instant=$instant, postVisibility=$postVisibility, music=$music, " +
        "retakeCounter=$retakeCounter, locationType=$locationType, " +
        "captureSpeed=$captureSpeed, " +
        "timeUntilCapture=$timeUntilCapture, " +
        "isMain=$isMain, isLate=$isLate, irp=$irp, onTimeOption=$onTimeOption" +
        ")"
}
