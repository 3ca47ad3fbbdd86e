/*
 * A text span that applies its style to the paint at draw time. A style equal to h_2.a sets fill.
 * An i_2 style sets stroke together with its width, miter, join, cap and path effect. Any other
 * style, or a null paint, leaves the paint unchanged.
 */
package span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import y1.f_2
import y1.h_2
import y1.i_2

class DrawStyleSpan(
    val style: f_2,
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            val drawStyle = style
            when {
                drawStyle == h_2.a -> {
                    paint.style = Paint.Style.FILL
                }
                drawStyle is i_2 -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = drawStyle.a
                    paint.strokeMiter = drawStyle.b
                    // Join codes: 1 is ROUND, 2 is BEVEL, and any other value, such as 0, is
                    // MITER.
                    paint.strokeJoin = when (drawStyle.d) {
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    paint.strokeCap = when (drawStyle.c) {
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // A null e clears any path effect set earlier on the paint.
                    paint.pathEffect = drawStyle.e?.let {
                        (it as w1.i_2).a
                    }
                }
            }
        }
    }
}
