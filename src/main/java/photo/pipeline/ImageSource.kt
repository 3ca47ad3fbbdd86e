/*
 * Lists the inputs an image can come from: a Uri, a file, a Bitmap, raw bytes, or a URL paired
 * with its loader.
 */
package photo.pipeline

import android.graphics.Bitmap
import android.net.Uri

import app.image.ImageLoader
import java.io.File

sealed interface ImageSource {
    data class FromUri(val uri: Uri) : ImageSource
    data class FromFile(val file: File) : ImageSource
    data class FromBitmap(val bitmap: Bitmap) : ImageSource
    /**
     * The generated equals compares this array by reference, so two sources holding equal bytes
     * are not equal.
     */
    data class FromCameraX(val byteArray: ByteArray) : ImageSource
    data class FromUrl(val url: String, val imageLoader: ImageLoader) : ImageSource
}
