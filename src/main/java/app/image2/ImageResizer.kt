/*
 * Scales a bitmap to the size a Resize operation asks for. It returns the new bitmap, or a Failure
 * wrapping whatever Bitmap.createScaledBitmap throws, for example when a width or height is zero
 * or less.
 */
package app.image2

import android.graphics.Bitmap
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import photo.pipeline.Operation

class ImageResizer {

  companion object {
    fun resize(bitmap: Bitmap, resize: Operation.Resize): Result<Throwable, Bitmap> {
      return when (resize) {
        is Operation.Resize.Exactly -> resizeExactly(bitmap, resize)
        is Operation.Resize.Square -> resizeSquare(bitmap, resize)
      }
    }

    private fun resizeExactly(bitmap: Bitmap, resize: Operation.Resize.Exactly): Result<Throwable, Bitmap> {
      return try {
        Success(Bitmap.createScaledBitmap(bitmap, resize.width, resize.height, false))
      } catch (error: Throwable) {
        Failure(Throwable("ImageResizer.resizeSquare", error))
      }
    }

    /**
     * Square ignores the aspect ratio: a 400x300 bitmap with maxSize 100 becomes 100x100.
     * Filtering is off for both resize modes.
     */
    private fun resizeSquare(bitmap: Bitmap, resize: Operation.Resize.Square): Result<Throwable, Bitmap> {
      return try {
        Success(Bitmap.createScaledBitmap(bitmap, resize.maxSize, resize.maxSize, false))
      } catch (error: Throwable) {
        Failure(Throwable("ImageResizer.resizeSquare", error))
      }
    }
  }

}
