package app.graphics.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * A [Painter] that renders a rectangle filled with [color].
 *
 * @param color The color to render with. This is the primary input that controls what this
 * painter draws.
 */
class ColorPainter(private val color: Color) : Painter() {
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null

    /**
     * An unspecified intrinsic size gives no preferred size; the rectangle fills whatever bounds
     * it is drawn in.
     */
    override val intrinsicSize: Size = Size.Unspecified

    override fun DrawScope.onDraw() {
        drawRect(color = color, alpha = alpha, colorFilter = colorFilter)
    }

    /**
     * Returning true means alpha is applied by drawRect itself, with no offscreen layer.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Only color decides equality and hashCode; alpha and colorFilter are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPainter) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int = color.hashCode()

    override fun toString(): String = "ColorPainter(color=${color})"
}
