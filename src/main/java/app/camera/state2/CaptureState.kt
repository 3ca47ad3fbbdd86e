/*
 * Capture progress modeled as a sealed interface, so a when over it can be exhaustive.
 */
package app.camera.state2

import camera.state.CameraImageBitmap
import app.capture.CaptureTime
import kotlin.time.Duration

/**
 * CapturingSmall and CapturedBig already carry the big image, and Captured holds both images.
 * Captured swaps the start time for a measured duration.
 */
sealed interface CaptureState {
    data class Idle(val openScreenTime: CaptureTime) : CaptureState
    data class CapturingBig(val startCaptureTime: CaptureTime, val timeUntilCapture: Duration) : CaptureState
    data class CapturingSmall(val startCaptureTime: CaptureTime, val timeUntilCapture: Duration, val imageBig: CameraImageBitmap) : CaptureState
    data class CapturedBig(val startCaptureTime: CaptureTime, val timeUntilCapture: Duration, val imageBig: CameraImageBitmap) : CaptureState
    data class Captured(val timeToTakePicture: Duration, val timeUntilCapture: Duration, val imageBig: CameraImageBitmap, val imageSmall: CameraImageBitmap) : CaptureState
}
