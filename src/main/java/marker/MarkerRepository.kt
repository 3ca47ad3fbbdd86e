package marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.graphics.drawable.toBitmap
import app.common.util.Result
import app.common.util.runCatching
import coil.ImageLoader
import coil.request.ImageRequest

/**
 * Builds the map marker of a post: its first (back) picture with the second (front) picture inset
 * in the top-left corner, both with rounded corners, optionally over a soft shadow.
 */
class MarkerRepository(private val context: Context) {

    suspend fun load(
        firstImage: String,
        secondImage: String,
        size: ImageLoader,
        enableShadow: Boolean,
    ): Result<Throwable, Bitmap> {
        val first = fetch(size, firstImage)
        val second = fetch(size, secondImage)
        return runCatching {
            val density = context.resources.displayMetrics.density
            val width = MARKER_WIDTH_DP * density
            val height = width * first.height / first.width.coerceAtLeast(1)
            val margin = if (enableShadow) SHADOW_DP * density else 0f
            val marker = Bitmap.createBitmap((width + 2 * margin).toInt(), (height + 2 * margin).toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(marker)
            val radius = CORNER_DP * density
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val backRect = RectF(margin, margin, margin + width, margin + height)
            if (enableShadow) {
                paint.setShadowLayer(margin, 0f, margin / 2, Color.argb(96, 0, 0, 0))
                canvas.drawRoundRect(backRect, radius, radius, paint)
                paint.clearShadowLayer()
            }
            drawRounded(canvas, first, backRect, radius)
            val inset = INSET_DP * density
            val frontWidth = width * FRONT_RATIO
            val frontRect = RectF(
                margin + inset,
                margin + inset,
                margin + inset + frontWidth,
                margin + inset + frontWidth * second.height / second.width.coerceAtLeast(1),
            )
            paint.color = Color.BLACK
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = density
            drawRounded(canvas, second, frontRect, radius / 2)
            canvas.drawRoundRect(frontRect, radius / 2, radius / 2, paint)
            marker
        }
    }

    private suspend fun fetch(loader: ImageLoader, url: String): Bitmap {
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        val drawable = loader.execute(request).drawable ?: error("no image at $url")
        return drawable.toBitmap()
    }

    private fun drawRounded(canvas: Canvas, image: Bitmap, rect: RectF, radius: Float) {
        val count = canvas.save()
        val path = android.graphics.Path().apply { addRoundRect(rect, radius, radius, android.graphics.Path.Direction.CW) }
        canvas.clipPath(path)
        canvas.drawBitmap(image, null, rect, Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.restoreToCount(count)
    }

    private companion object {
        const val MARKER_WIDTH_DP = 56f
        const val CORNER_DP = 8f
        const val SHADOW_DP = 4f
        const val INSET_DP = 4f
        const val FRONT_RATIO = 0.35f
    }
}
