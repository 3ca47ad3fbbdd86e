/*
 * Puts an in-memory bitmap and a remote image descriptor under one closed type that carries the
 * aspect ratio and converts to the matching ImageSource.
 */
package app.ui.model

import android.graphics.Bitmap
import app.ui.image.ImageSource

sealed class ImageInput(height: Int, width: Int) {
  /**
   * Zero height gives 0 instead of a division result, e.g. 300 wide and 200 high give 1.5.
   */
  val aspectRatio = if (height == 0) 0f else width / height.toFloat()

  class BitmapInput(val bitmap: Bitmap) : ImageInput(bitmap.height, bitmap.width) {

    // Equality and hashing use only the wrapped bitmap.
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BitmapInput) return false

      if (bitmap != other.bitmap) return false

      return true
    }

    override fun hashCode(): Int {
      return bitmap.hashCode()
    }

    override fun toString(): String {
      return "Bitmap(bitmap=$bitmap)"
    }
  }

  class EvraRoImageInput(val image: EvraRoImageUi) : ImageInput(image.height, image.width) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EvraRoImageInput) return false

      if (image != other.image) return false

      return true
    }

    override fun hashCode(): Int {
      return image.hashCode()
    }

    override fun toString(): String {
      return "Image(image=$image)"
    }
  }

  /**
   * The when covers every sealed subclass, so a new subclass needs a branch here.
   */
  fun toSource() = when (this) {
    is BitmapInput -> ImageSource.BitmapSource(bitmap)
    is EvraRoImageInput -> ImageSource.ImageUrl(image.uri)
  }
}
