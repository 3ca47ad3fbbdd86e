package app.camera.viewmodel

import app.capture3.Action

private suspend fun CameraViewModel.onShareLocation() {
    // Sends Action.Discard on events; no state changes here.
    events.send(Action.Discard)
}
