/*
 * Turns an ImageSource into a Bitmap wrapped in a Result. fromSource branches on the source type.
 * Camera bytes go through decodeBytes, which reads the EXIF orientation from the same bytes and
 * applies the rotation and mirroring to the pixels. Files and URIs are decoded without orientation
 * handling, and URLs go to the downloader. A null bitmap from any branch, or an IOException,
 * becomes a Failure.
 */
package app.image2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import downloading.ImageDownloader
import app.common.DecoderConfig as ImageDecoderConfig
import photo.pipeline.ImageSource
import java.io.IOException

class ImageDecoder(
  private val context: Context,
  private val decoderConfig: ImageDecoderConfig,
  private val fileLoader: ImageDownloader
) {

  fun decodeBytes(byteArray: ByteArray): Bitmap {
    return byteArray.inputStream().use {
      val exif = ExifInterface(it)
      // Each mirrored orientation is split into an angle here plus the horizontal flip computed
      // next, so FLIP_VERTICAL becomes a 180 degree turn plus a mirror.
      val rotation = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
        ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
        else -> 0
      }
      val flip = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL, ExifInterface.ORIENTATION_TRANSVERSE,
        ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_FLIP_VERTICAL -> true
        else -> false
      }
      // Decoding reads the array again rather than the stream that the EXIF reader has already
      // consumed.
      val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
      // The matrix rotates first, then mirrors the x axis. The transformed copy replaces the
      // decoded bitmap, which is recycled because only this method holds it.
      if (rotation != 0 || flip) {
        val rotationMatrix = Matrix()
        rotationMatrix.setRotate(rotation.toFloat())
        if (flip) rotationMatrix.postScale(-1f, 1f)
        val rotatedImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, rotationMatrix, true)
        bitmap.recycle()
        rotatedImage
      } else {
        bitmap
      }
    }
  }

  /**
   * Only IOException becomes a Failure here; other exceptions from decoding or the downloader
   * reach the caller.
   */
  suspend fun fromSource(source: ImageSource): Result<Throwable, Bitmap> {
    return try {
      when (source) {
        is ImageSource.FromBitmap -> {
          source.bitmap
        }
        is ImageSource.FromCameraX -> {
          decodeBytes(source.byteArray)
        }
        is ImageSource.FromFile -> {
          BitmapFactory.decodeFile(source.file.absolutePath)
        }
        is ImageSource.FromUri -> {
          context.contentResolver?.openInputStream(source.uri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream)
          }
        }
        is ImageSource.FromUrl -> {
          // A failed download gives null, which becomes a Failure below.
          fileLoader.downloadImage(source.url, source.imageLoader)
        }
      }.let { bitmap ->
        if (bitmap != null) {
          Success(bitmap)
        } else {
          Failure(Throwable("failed to decode source"))
        }
      }
    } catch (error: IOException) {
      Failure(error)
    }
  }

}
