/*
 * Fills a square bitmap with a sweep gradient of the colors from colorsProvider and returns
 * builder.b with a BitmapOverlayDraw for it, or with EmptyDrawLambda when the area is empty.
 * bitmapState holds the newest bitmap, so the next call can recycle it before it is replaced.
 */
package app.ui.button

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.SweepGradient
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlin.math.max

/** Renders a sweep gradient into a bitmap sized to the draw area and draws it. */
class SweepGradientCache(
    val bitmapState: MutableState<Bitmap?>,
    val colorsProvider: fn0.a_2<w1.u_2>,
) : Lambda<t1.g>(1), (t1.b_2) -> t1.g {

    override fun invoke(builder: t1.b_2): t1.g {
        // Calculate diameter
        val maxDimension = max(
            v1.g.d(builder.f()),
            v1.g.b(builder.f()),
        )
        // Values 100 and 60 give maxDimension 100, diameter 200 and radius 100, so the gradient is
        // centred at (100, 100) in a 200 by 200 bitmap.
        val diameter = maxDimension * 2f
        // Bitmap.createBitmap throws for a width or height of 0, so a zero diameter makes no
        // bitmap and draws nothing.
        return if (diameter > 0f) {
            // Release the previous bitmap before drawing a new one
            bitmapState.value?.recycle()
            val bitmap = Bitmap.createBitmap(
                yi0.b_2.u(diameter),
                yi0.b_2.u(diameter),
                Bitmap.Config.ARGB_8888,
            )
            val radius = diameter / 2f
            val colors =
                colorsProvider.map {
                    ch0.b_2.l(it.a)
                }.toIntArray()
            // Null positions spread the colors evenly around the centre.
            val gradient = SweepGradient(
                radius,
                radius,
                colors,
                null,
            )
            val canvas = Canvas(bitmap)
            val paint = Paint().apply {
                this.isDither = true
                this.shader = gradient
            }
            canvas.drawRect(
                0f,
                0f,
                diameter,
                diameter,
                paint,
            )
            bitmapState.value = bitmap
            // The diameter is passed on as the stroke width, which sets the draw offset.
            builder.b(BitmapOverlayDraw(bitmap, diameter))
        } else {
            builder.b(EmptyDrawLambda)
        }
    }
}
