// Stand-in for a camera frame: a JPEG held in memory in CameraX's ImageProxy form (one plane, no
// rotation), as PlainImageCamera hands it to a capture callback.
package app.capture

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import java.nio.ByteBuffer

internal class PlainImageProxy(jpeg: ByteArray, private val width: Int, private val height: Int) : ImageProxy {
    private val plane = object : ImageProxy.PlaneProxy {
        private val buffer = ByteBuffer.wrap(jpeg)

        override fun getRowStride() = 0

        override fun getPixelStride() = 0

        override fun getBuffer(): ByteBuffer = buffer
    }
    private val imageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, Matrix(), 0)
    private var cropRect = Rect(0, 0, width, height)

    /**
     * Frees nothing here; a CameraX ImageProxy's close() closes the image beneath it.
     */
    override fun close() {}

    override fun getCropRect() = Rect(cropRect)

    override fun setCropRect(rect: Rect?) {
        cropRect = rect ?: Rect(0, 0, width, height)
    }

    override fun getFormat() = ImageFormat.JPEG

    override fun getWidth() = width

    override fun getHeight() = height

    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(plane)

    override fun getImageInfo(): ImageInfo = imageInfo

    override fun getImage(): Image? = null
}
