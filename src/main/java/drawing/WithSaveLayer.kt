package drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/** Draws [block] into an offscreen layer over [bounds], composited back with [paint] when done. */
inline fun Canvas.withSaveLayer(bounds: RectF, paint: Paint, block: Canvas.() -> Unit) {
    val count = saveLayer(bounds, paint)
    try {
        block()
    } finally {
        restoreToCount(count)
    }
}
