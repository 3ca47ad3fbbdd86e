/*
 * Turns a CameraX still capture into a CameraImageBitmap. The raw bytes of the first image plane
 * go through the ImageProcessor as a no-op-then-flip job that targets a bitmap. The waiting
 * continuation is then resumed with that bitmap or with an exception, and the ImageProxy is closed
 * after resuming on both paths.
 */
package app.camera.zensadex4

import android.graphics.Bitmap
import app.common.StableBitmap
import app.common.util.Failure
import app.common.util.Success
import app.image2.ImageProcessor
import camera.Facing
import camera.state.CameraImageBitmap
import kotlinx.coroutines.runBlocking
import photo.pipeline.ImageJob
import photo.pipeline.ImageSource
import photo.pipeline.ImageTarget
import photo.pipeline.Operation
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageCaptureException

/**
 * Capture callback that decodes the captured image into a bitmap and resumes [results] with it.
 */
class ImageAnalyzer(
    val context: ImageProcessor,
    val results: Continuation<CameraImageBitmap>
) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        val buffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.capacity())
        buffer.get(bytes)

        val bitmap: Bitmap? = runCatching {
            val source = ImageSource.FromCameraX(bytes)

            val op = ImageJob(
                source,
                listOf(Operation.NoOp, Operation.Flip(true)),
                ImageTarget.BitmapTarget
            )
            // runBlocking holds the capture callback thread until processing finishes. A Failure,
            // a thrown exception or a value that is not a Bitmap (the cast throws inside
            // runCatching) all end as null.
            when (val result = runBlocking { context.process(op) }) {
                is Success<*> -> result.value as Bitmap
                is Failure<*> -> null
            }
        }.getOrNull()

        // Any processing failure reaches the caller as a bare IOException. The proxy must still be
        // closed so the camera can deliver further images.
        if (bitmap == null) {
            results.resumeWithException(IOException())
            image.close()
            return
        }

        results.resume(
            CameraImageBitmap(
                StableBitmap(bitmap),
                Facing.Front,
                500,
                500
            )
        )

        image.close()
    }

    override fun onError(exception: ImageCaptureException) =
        results.resumeWithException(exception)
}
