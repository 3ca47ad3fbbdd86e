/*
 * Sealed set of capture outcomes: skip, discard, forward a camera result, or photograph with
 * optional flash.
 */
package app.capture3

import camera.CameraResult

sealed interface Action {
    object Skip : Action
    object Discard : Action
    data class SendEvraRo(val result: CameraResult) : Action
    data class TakePhoto(
        val filename: String,
        val isFlashEnabled: Boolean
    ) : Action
}
