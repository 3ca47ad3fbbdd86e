/*
 * Converts the bitmap with w1.e_2.b and passes it to y1.e_2.J, offset by half of each
 * drawScope.f() value minus half the stroke width; values 100 and 60 with stroke 200 give (-50,
 * -70).
 */
package app.ui.button

import android.graphics.Bitmap
import kotlin.jvm.internal.Lambda

/** Draws the bitmap centred in the draw area. */
class BitmapOverlayDraw(
    val bitmap: Bitmap,
    val strokeWidth: Float,
) : Lambda<Unit>(1), (y1.c_2) -> Unit {

    override fun invoke(drawScope: y1.c_2) {
        val image = w1.e_2.b(bitmap)
        val centerX = v1.g.d(drawScope.f()) / 2f
        val halfStroke = strokeWidth / 2f
        y1.e_2.J(
            drawScope,
            image,
            v1.d_2.e(centerX - halfStroke, v1.g.b(drawScope.f()) / 2f - halfStroke),
            null,
            60,
        )
    }
}
