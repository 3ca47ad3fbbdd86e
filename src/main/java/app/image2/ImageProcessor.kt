/*
 * Runs an ImageJob end to end: it decodes the source, applies each operation in order to the
 * current bitmap, then either encodes the result into the save target or returns the bitmap
 * itself. Each operation returns either a new bitmap or its input. process recycles the old bitmap
 * only when a new one comes back, so the pipeline owns every bitmap it touches, including one
 * passed in through FromBitmap. The first Failure skips all later operations and is what the
 * caller receives.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Parcelable
import android.text.TextPaint
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import photo.pipeline.ImageJob
import photo.pipeline.ImageSource
import photo.pipeline.ImageTarget
import photo.pipeline.Operation
import photo.pipeline.Position
import kotlin.math.min
import kotlin.math.roundToInt

class ImageProcessor(
  private val formatMapper: ImageFormatMapper,
  private val decoder: ImageDecoder,
  private val encoder: ImageEncoder,
  private val rotator: ImageRotator,
  private val resizer: ImageResizer,
  private val textDrawer: TextFitter,
  private val colorFilter: ColorOverlay
) {

  suspend fun <T> process(job: ImageJob<T>): Result<Throwable, T> {
    var bitmap: Result<Throwable, Bitmap> = decoder.fromSource(job.imageSource)

    for (operation in job.operation) {
      val previousBitmap = bitmap

      if (previousBitmap is Success) {
        bitmap = applyOperation(previousBitmap.value, operation, job.imageSource)

        // The identity check matters because NoOp, a flip with no axis set, and scaling to the
        // same size can return the input itself, which must stay alive.
        if (bitmap is Success && bitmap.value != previousBitmap.value) {
          previousBitmap.value.recycle()
        }
      }
    }

    // Bitmap is Parcelable, so for BitmapTarget the bitmap result is already the output.
    var output: Result<Throwable, Parcelable> = bitmap
    when (val target = job.target) {
      is ImageTarget.SaveInto -> {
        if (bitmap is Success) {
          val encodeResult = encoder.encode(bitmap.value, target)
          // Once encoded, the bitmap is freed. BitmapTarget keeps it alive for the caller.
          bitmap.value.recycle()
          output = encodeResult
        }
      }
      is ImageTarget.BitmapTarget -> {

      }
    }

    // The cast is unchecked: T must match what the target yields, which is the encoder's result
    // for SaveInto or the Bitmap for BitmapTarget.
    return when (output) {
      is Failure -> Failure(output.error)
      is Success -> Success(output.value as T)
    }
  }

  private fun applyOperation(bitmap: Bitmap, operation: Operation, imageSource: ImageSource): Result<Throwable, Bitmap> {
    return when (operation) {
      is Operation.TextOperation.AddText -> addText(bitmap, operation)
      is Operation.Resize -> ImageResizer.resize(bitmap, operation)
      is Operation.AddOverlay -> addOverlay(bitmap)
      is Operation.Identity -> identity(bitmap, imageSource)
      is Operation.CropCenterSquare -> cropCenterAsSquare(bitmap)
      is Operation.NoOp -> Success(bitmap)
      is Operation.Flip -> flip(bitmap, operation)
    }
  }

  /**
   * CameraX bytes already had their EXIF orientation applied in decodeBytes. Only file and URI
   * sources are rotated here.
   */
  private fun identity(bitmap: Bitmap, imageSource: ImageSource): Result<Throwable, Bitmap> {
    return when (imageSource) {
      is ImageSource.FromBitmap -> Success(bitmap)
      is ImageSource.FromCameraX -> Success(bitmap)
      is ImageSource.FromFile -> rotator.rotateDependingExif(bitmap, imageSource.file)
      is ImageSource.FromUri -> rotator.rotateDependingExif(bitmap, imageSource.uri)
      is ImageSource.FromUrl -> Success(bitmap)
    }
  }

  private fun cropCenterAsSquare(bitmap: Bitmap): Result<Throwable, Bitmap> {
    val centerX = bitmap.width / 2
    val centerY = bitmap.height / 2
    val minSize = min(bitmap.width, bitmap.height)

    // The square is centred along the longer side. For example, 400x300 gives centerX 200, centerY
    // 150 and minSize 300, which keeps columns 50 to 349. A 300x400 portrait keeps rows 50 to 349.
    return try {
      val result = if (bitmap.width >= bitmap.height) {
        Bitmap.createBitmap(bitmap, centerX - centerY, 0, minSize, minSize)
      } else {
        Bitmap.createBitmap(bitmap, 0, centerY - centerX, minSize, minSize)
      }

      Success(result)
    } catch (error: Throwable) {
      Failure(Throwable("ImageResizer.cropCenterAsSquare", error))
    }
  }

  private fun flip(bitmap: Bitmap, flip: Operation.Flip): Result<Throwable, Bitmap> {
    if (!flip.horizontal && !flip.vertical) {
      return Success(bitmap)
    }

    return try {
      val centerX = bitmap.width / 2
      val centerY = bitmap.height / 2

      val matrix = Matrix()
      // A factor of -1 mirrors that axis; setting both axes gives the same result as a 180 degree
      // turn.
      matrix.postScale(
        if (flip.horizontal) -1f else 1f,
        if (flip.vertical) -1f else 1f,
        centerX.toFloat(),
        centerY.toFloat()
      )

      val flippedImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
      Success(flippedImage)
    } catch (error: Throwable) {
      Failure(Throwable("ImageRotate.flip", error))
    }
  }

  private fun addText(bitmap: Bitmap, addText: Operation.TextOperation.AddText): Result<Throwable, Bitmap> {
    val text = addText.text
    val textPosition = addText.position

    return try {
      val scale = textDrawer.context.resources.displayMetrics.density
      val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
      textPaint.color = Color.WHITE
      textPaint.setShadowLayer(20f, 5f, 5f, Color.BLACK)
      textPaint.typeface = Typeface.DEFAULT_BOLD

      var textSize = addText.textSizeDp
      // Fitting converts dp to pixels, then shrinks the size until the glyph bounds are at most 3%
      // of the bitmap width tall and 80% of it wide. For a 1000-pixel-wide bitmap, that means 30
      // px tall and 800 px wide.
      if (!addText.skipMaxFont) {
        textSize = TextFitter.fitTextHeight(bitmap.width * 0.03f, textSize * scale, text, textPaint)
        textSize = TextFitter.fitTextWidth(bitmap.width * 0.8f, textSize, text, textPaint)
      }
      textPaint.textSize = textSize

      val bounds = Rect()
      textPaint.getTextBounds(text, 0, text.length, bounds)

      // Canvas needs a mutable bitmap, so the text is drawn onto a mutable copy. A null config
      // falls back to ARGB_8888.
      val conf = bitmap.config ?: Bitmap.Config.ARGB_8888

      val result = bitmap.copy(conf, true)

      val textX: Float
      val textY: Float
      // Start puts the text's right edge 20 dp from the right border, near the bottom. For Center,
      // a 1000x800 bitmap with 400x40 bounds gives x 300 and y 420, because drawText positions the
      // baseline rather than the top.
      when (textPosition) {
        Position.Start -> {
          textX = result.width - 20 * scale - bounds.width()
          textY = result.height - 16 * scale - bounds.height() / 2f
        }
        Position.Center -> {
          textX = result.width / 2f - bounds.width() / 2f
          textY = result.height / 2f + bounds.height() / 2f
        }
      }

      val canvas = Canvas(result)
      canvas.drawText(text, textX, textY, textPaint)

      Success(result)
    } catch (error: Throwable) {
      Failure(Throwable("ImageEditor.drawTextToBitmap", error))
    }
  }

  private fun addOverlay(bitmap: Bitmap): Result<Throwable, Bitmap> {
    return try {
      val color = 0x00000000
      val alpha = 0.0f

      val paint = Paint(Paint.ANTI_ALIAS_FLAG)
      paint.color = Color.argb(
        (alpha * Color.alpha(color)).roundToInt(),
        Color.red(color),
        Color.green(color),
        Color.blue(color)
      )
      // SRC_ATOP paints only over existing pixels, so transparent areas of the copy stay
      // transparent.
      paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

      val conf = bitmap.config ?: Bitmap.Config.ARGB_8888
      val result = bitmap.copy(conf, true)
      val canvas = Canvas(result)
      canvas.drawPaint(paint)

      Success(result)
    } catch (error: Throwable) {
      Failure(Throwable("ImageEditor.drawTextToBitmap", error))
    }
  }

}
