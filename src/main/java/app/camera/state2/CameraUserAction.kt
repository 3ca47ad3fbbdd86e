package app.camera.state2

import app.events.MusicEvent
import app.viewer.ViewerEvent

/**
 * What the user does on the camera screen: an event of the camera viewer, an event of the send
 * options (audience, location, music, timing), a retake, or collapsing the send options.
 */
sealed interface CameraUserAction {
    object Retake : CameraUserAction
    object Collapse : CameraUserAction
    data class Camera(val event: ViewerEvent) : CameraUserAction
    data class Music(val event: MusicEvent) : CameraUserAction
}
