/*
 * Groups camera orientation, flash, facing and zoom; zoom is a Float here, unlike the preview
 * state's String zoom.
 */
package app.camera.state2

import camera.Facing

data class CameraOptions(
    val orientation: Float,
    val flash: FlashMode,
    val facing: Facing,
    val zoom: Float,
)
