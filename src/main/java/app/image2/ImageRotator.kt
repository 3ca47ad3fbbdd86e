/*
 * Reads the EXIF orientation from a file path or a content uri and rotates the bitmap 90, 180 or
 * 270 degrees to match. Both public methods share one rotate step and differ only in how they read
 * the EXIF. Any thrown error becomes a Failure.
 */
package app.image2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import java.io.File

/** Turns a bitmap upright as the EXIF orientation of the file or content it was read from says. */
class ImageRotator(private val context: Context) {

    fun rotateDependingExif(bitmap: Bitmap, file: File): Result<Throwable, Bitmap> =
        rotate(bitmap) { ExifInterface(file.absolutePath) }

    /**
     * A null stream from the resolver gives no EXIF, so the bitmap comes back unrotated.
     */
    fun rotateDependingExif(bitmap: Bitmap, uri: Uri): Result<Throwable, Bitmap> =
        rotate(bitmap) { context.contentResolver.openInputStream(uri)?.use { ExifInterface(it) } }

    private fun rotate(bitmap: Bitmap, readExif: () -> ExifInterface?): Result<Throwable, Bitmap> = try {
        // Orientations other than these three rotations, the mirrored ones included, and a missing
        // tag all give 0 degrees.
        val degrees = when (readExif()?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        // Returns the same bitmap object, with no copy, when no turn is needed.
        if (degrees == 0f) {
            Success(bitmap)
        } else {
            val matrix = Matrix().apply { postRotate(degrees) }
            // Creates a new, filtered bitmap. At 90 or 270 degrees its width and height swap, so
            // 4000×3000 becomes 3000×4000.
            Success(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true))
        }
    } catch (error: Throwable) {
        // An unreadable file makes the ExifInterface constructor throw, and that error ends up
        // here.
        Failure(Throwable("ImageRotator.rotateDependingExif", error))
    }
}
