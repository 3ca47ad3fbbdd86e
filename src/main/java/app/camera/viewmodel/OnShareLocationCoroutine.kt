/*
 * Suspending extension that only sends Action.Discard into the view model's cameraActions.
 */
package app.camera.viewmodel

import app.capture3.Action

internal suspend fun CameraViewModel.onShareLocation() {
    cameraActions.send(Action.Discard)
}
