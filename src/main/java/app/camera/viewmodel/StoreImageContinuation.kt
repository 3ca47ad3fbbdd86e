package app.camera.viewmodel

import androidx.lifecycle.viewModelScope
import app.camera.state2.CaptureState
import app.camera.state2.CaptureState.Captured
import app.camera.state2.CaptureState.CapturedBig
import app.image2.ImageSizes.LARGE
import app.image2.ImageSizes.SMALL
import camera.CameraImage
import camera.state.CameraImageBitmap
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File
import photo.pipeline.ImageDestination
import photo.pipeline.ImageTarget
import photo.pipeline.SizeLimit

fun CameraViewModel.storeImage(
    captureState: CaptureState,
    bitmap: CameraImageBitmap,
    file: File,
) = viewModelScope.launch {
    // Processing starts at once and is stored as a Deferred without awaiting. It yields null when
    // processing fails. The image is saved at sample size 1 and quality 75, limited to SMALL and
    // LARGE.
    val imageDeferred = async {
        media.imageProcessor.process(
            input = bitmap.image.bitmap,
            target = ImageTarget.SaveInto(
                destination = ImageDestination.FileDestination(file),
                sampleSize = 1,
                imageTarget = SizeLimit.SmallBig(
                    small = SMALL,
                    big = LARGE,
                ),
                quality = 75,
            ),
        ).getOrNull()?.let { uri ->
            CameraImage(
                uri = uri,
                facing = bitmap.facing,
                height = bitmap.height,
                width = bitmap.width,
                orientation = bitmap.orientation,
            )
        }
    }
    // Captured stores the result as the back image, CapturedBig as the front. Any other state
    // discards the result, though processing still runs.
    when (captureState) {
        is Captured -> backImage = imageDeferred
        is CapturedBig -> frontImage = imageDeferred
        else -> {}
    }
}
