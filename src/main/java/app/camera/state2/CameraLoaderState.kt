/*
 * Immutable loader flags plus the message shown during capture.
 */
package app.camera.state2

data class CameraLoaderState(
    val show: Boolean,
    val showBackground: Boolean,
    val captureInProgressMessage: String,
)
