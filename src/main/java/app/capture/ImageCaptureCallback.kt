/*
 * Turns a CameraX still capture into a resumed coroutine. On success it decodes the first plane's
 * bytes into a bitmap, rotates it by the reported rotation and mirrors front-camera shots. It then
 * scales the result to 1500x2000 and resumes the continuation with a CameraImageBitmap. On a
 * thrown exception or a capture error, the continuation is resumed with that exception instead.
 */
package app.capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.common.StableBitmap
import camera.Facing
import camera.state.CameraImageBitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.CameraSelector

class ImageCaptureCallback(
    val continuation: Continuation<CameraImageBitmap>,
    val lensFacing: CameraSelector
) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        try {
            // use closes the ImageProxy once the block ends, whether it returns normally or
            // throws.
            image.use { image ->
                val directBuffer = image.planes[0].buffer
                // Copies capacity() bytes of the first plane into an array so BitmapFactory can
                // decode them as an encoded image.
                val data = ByteArray(directBuffer.capacity()).apply(directBuffer::get)
                // If decoding yields null, the width access below throws, and the catch resumes
                // the continuation with that exception.
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                val rotationDegrees = image.imageInfo.rotationDegrees
                val isLookingAtSelfie = lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
                // Rotation is applied before the horizontal flip, so mirroring acts on the upright
                // image; with 90 degrees, a 4000x3000 bitmap becomes 3000x4000.
                val matrix = Matrix().apply {
                    postRotate(
                        rotationDegrees.toFloat()
                    )
                    // mirror the front camera picture
                    if (isLookingAtSelfie) {
                        postScale(-1F, 1F)
                    }
                }

                val rotatedBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                // The size is fixed regardless of source aspect; for example, a 3000x4000 bitmap
                // is halved on both axes.
                val resultBitmap = Bitmap.createScaledBitmap(rotatedBitmap, 1500, 2000, true)

                // Only an equal DEFAULT_FRONT_CAMERA selector counts as Front; any other selector
                // maps to Back.
                val facing = if (lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA) Facing.Front else Facing.Back
                continuation.resume(
                    CameraImageBitmap(
                        imageBitmap = StableBitmap(stableValue = resultBitmap),
                        facing = facing,
                        height = resultBitmap.height,
                        width = resultBitmap.width
                    )
                )
            }
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * Capture failures reported by CameraX reach the suspended caller as this exception.
     */
    override fun onError(exception: ImageCaptureException) {
        continuation.resumeWithException(exception)
    }
}
