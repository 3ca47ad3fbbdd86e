package app.camera.viewmodel

import app.capture3.Action
import app.camera.state2.FlashMode
import app.camera.state2.CaptureState
import capturetype.CaptureType

internal suspend fun CameraViewModel.onCameraOpened(capture: CaptureState.CapturedBig) {

    // Move to CapturingSmall before requesting the photo, carrying the big image forward.
    captureState.value = CaptureState.CapturingSmall(
        capture.startCaptureTime,
        capture.timeUntilCapture,
        capture.imageBig,
    )
    // The second shot uses the flash setting of the first.
    val isFlashEnabled = when (flashMode.value) {
        FlashMode.On -> true
        FlashMode.Off -> false
    }
    // Daily reuses one fixed file name; instant captures get a per-millisecond name.
    val instantName = if (params.captureType is CaptureType.Daily) "secondary.webp"
    else "instant_secondary_${System.currentTimeMillis()}.webp"

    cameraActions.send(Action.TakePhoto(
        filename = instantName,
        isFlashEnabled = isFlashEnabled,
    ))
}
