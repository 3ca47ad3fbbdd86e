// Stand-in for a camera device (there is none under Robolectric): a picture taken with an
// ImageCapture use case is a JPEG of one plain colour, of the size the use case asks for (its
// target resolution), handed to the capture callback on the given executor as CameraX hands a shot.
// Where no camera provider can be had, it also stands in for opening the lens.
package app.capture

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.ImageOutputConfig
import camera.Facing
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executor

class PlainImageCamera(private val color: Int = Color.GRAY) {
    /** Opening the plain camera needs nothing: it reports itself open for [facing] at once. */
    fun open(facing: Facing, onOpened: (Facing) -> Unit): Boolean {
        onOpened(facing)
        return true
    }

    fun takePicture(useCase: ImageCapture, executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        val size = (useCase.currentConfig as ImageOutputConfig).getTargetResolution(DEFAULT_SIZE) ?: DEFAULT_SIZE
        executor.execute {
            val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(color)
            val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            callback.onCaptureSuccess(PlainImageProxy(jpeg, size.width, size.height))
        }
    }

    private companion object {
        /** When the use case names no resolution: CameraX's usual 4:3 portrait still. */
        val DEFAULT_SIZE = Size(480, 640)
    }
}
