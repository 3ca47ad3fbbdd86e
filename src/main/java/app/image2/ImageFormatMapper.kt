/*
 * Maps the app's image formats to Android compress formats for encoding.
 */
package app.image2

import android.graphics.Bitmap
import app.common.DecoderConfig

class ImageFormatMapper(private val config: DecoderConfig) {

  fun toCompressFormat(format: ImageFormat): Bitmap.CompressFormat {
    return when (format) {
      ImageFormat.JPEG, ImageFormat.JPG -> Bitmap.CompressFormat.JPEG
      ImageFormat.PNG -> Bitmap.CompressFormat.PNG
      // From SDK 30 the plain WEBP constant is deprecated, so WEBP_LOSSY is used there.
      ImageFormat.WEBP -> if (config.sdkVersion < 30) Bitmap.CompressFormat.WEBP else Bitmap.CompressFormat.WEBP_LOSSY
    }
  }
}
