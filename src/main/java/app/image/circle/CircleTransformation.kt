/*
 * Crops a bitmap to a circle. It draws a filled disc on a square canvas sized to the shorter side.
 * It then draws the source centred over the disc with SRC_IN, so only pixels inside the disc
 * remain.
 */
package app.image.circle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

public class CircleTransformation : Transformation {
    override val key: String = CircleTransformation::class.java.name

    /**
     * All instances are equal and share one hash, matching the single class-name key.
     */
    override fun equals(other: Any?): Boolean = other is CircleTransformation

    override fun hashCode(): Int = CircleTransformation::class.java.hashCode()

    override fun transform(bitmap: Bitmap): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // A 200x100 bitmap gives diameter 100 and radius 50. It is drawn at left -50 and top 0, so
        // its centre lands at (50,50).
        val diameter = minOf(bitmap.width, bitmap.height)
        val radius = diameter / 2f

        // Falls back to ARGB_8888 when the source reports no config.
        val bitmapConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
        val output = Bitmap.createBitmap(diameter, diameter, bitmapConfig)
        val canvas = Canvas(output)

        canvas.drawCircle(radius, radius, radius, paint)

        // Set only after the disc is drawn, so the source keeps pixels just where the disc is
        // opaque.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        canvas.drawBitmap(
            /* bitmap = */ bitmap,
            /* left = */ radius - bitmap.width / 2f,
            /* top = */ radius - bitmap.height / 2f,
            /* paint = */ paint
        )

        return output
    }
}
