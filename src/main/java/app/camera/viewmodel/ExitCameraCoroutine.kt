/*
 * Private suspending extension that sends Action.Skip into the view model's cameraActions.
 */
package app.camera.viewmodel

import app.capture3.Action

private suspend fun CameraViewModel.exitCamera() {
    cameraActions.send(Action.Skip)
}
