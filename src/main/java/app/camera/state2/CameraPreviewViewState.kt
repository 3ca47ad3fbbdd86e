/*
 * Holds the camera preview's display values: error flag, facing, formatted zoom text, flash and
 * orientation.
 */
package app.camera.state2

import camera.Facing

data class CameraPreviewViewState(
    val cameraInitializationError: Boolean,
    val isShowingPreview: Boolean,
    val facing: Facing,
    val zoom: String,
    val isFlashEnabled: Boolean,
    val screenOrientation: Float,
    val isFirstEvraRo: Boolean,
    val isMainPostOnTime: Boolean,
) {
    /**
     * Derived once at construction, and left out of equals, toString and componentN; copy
     * recomputes it.
     */
    val isPreviewVisible: Boolean = isShowingPreview
    /**
     * Always the negation of cameraInitializationError.
     */
    val cameraInitialized: Boolean = !cameraInitializationError
}
