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
import app.image2.ImageFormat
import photo.pipeline.Destination
import photo.pipeline.ImageJob
import photo.pipeline.ImageSource
import photo.pipeline.ImageTarget
import photo.pipeline.SizeLimit

fun CameraViewModel.storeImage(
    captureState: CaptureState,
    bitmap: CameraImageBitmap,
    file: File,
) = viewModelScope.launch {
    // Processing starts at once and is stored as a Deferred without awaiting. It yields null when
    // processing fails. The image is saved as WebP at quality 75, aiming at SMALL and accepting up
    // to LARGE.
    val imageDeferred = async {
        imageProcessor.process(
            ImageJob(
                imageSource = ImageSource.FromBitmap(bitmap.imageBitmap.stableValue),
                operation = emptyList(),
                target = ImageTarget.SaveInto(
                    destination = Destination.FileDestination(file),
                    imageFormat = ImageFormat.WEBP.code,
                    maxImageBytesSize = SizeLimit.LimitedTo(
                        tryToReduceTo = SMALL,
                        maxAccepted = LARGE,
                    ),
                    quality = 75,
                ),
            ),
        ).getOrNull()?.let { uri ->
            CameraImage(
                imageUri = uri,
                facing = bitmap.facing,
                height = bitmap.height,
                width = bitmap.width,
                // In int form: portrait 1, landscape 2.
                orientation = bitmap.orientation.ordinal + 1,
            )
        }
    }
    // CapturedBig stores the result as the big image, Captured as the small one; getImages sorts
    // them into back and front by facing. Any other state discards the result, though processing
    // still runs.
    when (captureState) {
        is Captured -> smallImageDeferred = imageDeferred
        is CapturedBig -> bigImageDeferred = imageDeferred
        else -> {}
    }
}
