/*
 * Top-level camera screen state; nothing keeps its cameraInitializationError in step with the
 * preview's copy.
 */
package app.camera.state2

import app.countdown.CountdownState

data class CameraViewState(
    val cameraInitializationError: Boolean,
    val cameraPostInfoState: CountdownState?,
    val loader: CameraLoaderState,
    val cameraPreviewViewState: CameraPreviewViewState,
    val sendPictureViewState: SendPictureViewState?,
)
