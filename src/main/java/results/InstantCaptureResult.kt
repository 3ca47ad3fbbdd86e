package results

import camera.CameraImage

/** The two pictures an instant capture hands back to the screen that asked for it. */
data class InstantCaptureResult(
    val frontImage: CameraImage,
    val backImage: CameraImage,
)
