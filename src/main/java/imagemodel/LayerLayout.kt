package imagemodel

import android.graphics.Rect
import android.graphics.RectF

/** Where an inset image is drawn over another: its size, offset, rounding, border width, and its area as float and whole pixels. */
data class LayerLayout(
    val width: Float,
    val height: Float,
    val offsetX: Float,
    val offsetY: Float,
    val cornerRadius: Float,
    val strokeWidth: Float,
    val bounds: RectF,
    val destRect: Rect,
)
