package app.camera.viewmodel

import app.capture3.Action
import app.camera.state2.CameraFacing
import app.camera.state2.CaptureState
import capture.CaptureKey

private suspend fun CameraViewModel.onCameraOpened(capture: CaptureState.CapturedBig) {

    // Move to CapturingSmall before requesting the photo, carrying the big image forward.
    captureState.value = CaptureState.CapturingSmall(
        instantSelfieDelay = capture.startCaptureTime,
        time = capture.timeUntilCapture,
        imageBig = capture.imageBig,
    )
    // Front camera shots are mirrored, back camera shots are not.
    val isSelfieMirrored = when (cameraFacing.value) {
        CameraFacing.Front -> true
        CameraFacing.Back -> false
    }
    // Default key reuses one fixed file name; other keys get a per-millisecond name.
    val instantName = if (captureKey.key is CaptureKey.DefaultCaptureKey) "secondary.webp"
    else "instant_secondary_${System.currentTimeMillis()}.webp"

    events.send(Action.TakePhoto(
        photoName = instantName,
        isSelfieMirrored = isSelfieMirrored,
    ))
}
