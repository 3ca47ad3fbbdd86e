/*
 * Asks the drawer for the two pictures combined with the primary one as base, then redraws the
 * result into a new bitmap whose size is set in density-independent units. A failure from the
 * drawer passes through load untouched.
 */
package marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.common.util.Result
import app.image.CompositeImageDrawer
import app.image.ImageLoader

/**
 * Builds the map marker of a post: the composite picture of the post (back picture with the front
 * one inset), shrunk to marker size and, when asked, drawn over a soft shadow.
 */
class MarkerRepository(
    private val drawer: CompositeImageDrawer,
    private val context: Context,
) {

    suspend fun load(
        firstImage: String,
        secondImage: String,
        size: ImageLoader,
        enableShadow: Boolean,
    ): Result<Throwable, Bitmap> =
        drawer.createCompositeImage(firstImage, secondImage, size, primaryImageIsBase = true)
            .map { composite -> toMarker(composite, enableShadow) }

    private fun toMarker(composite: Bitmap, enableShadow: Boolean): Bitmap {
        val density = context.resources.displayMetrics.density
        val width = MARKER_WIDTH_DP * density
        // Height keeps the composite's aspect ratio, and the floor of 1 keeps a zero-width picture
        // from dividing by zero. At density 2, width is 112 px, and a 300×400 composite gives
        // about 149 px.
        val height = width * composite.height / composite.width.coerceAtLeast(1)
        val margin = if (enableShadow) SHADOW_DP * density else 0f
        val marker = Bitmap.createBitmap((width + 2 * margin).toInt(), (height + 2 * margin).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(marker)
        val rect = RectF(margin, margin, margin + width, margin + height)
        if (enableShadow) {
            // The rectangle is filled first, so the picture drawn next sits on top of it and its
            // blurred shadow, shifted down by half the margin, spreads into the margin.
            val shadow = Paint(Paint.ANTI_ALIAS_FLAG).apply { setShadowLayer(margin, 0f, margin / 2, Color.argb(96, 0, 0, 0)) }
            canvas.drawRect(rect, shadow)
        }
        canvas.drawBitmap(composite, null, rect, Paint(Paint.FILTER_BITMAP_FLAG))
        return marker
    }

    private companion object {
        const val MARKER_WIDTH_DP = 56f
        const val SHADOW_DP = 4f
    }
}
