package app.ui.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] that wraps and draws an Android [Drawable].
 */
internal class PainterDrawable(
    val drawable: Drawable,
) : Painter(),
    RememberObserver {

    /**
     * Callback used by the animation system.
     */
    private val callback by lazy { DrawableCallbackAdapter(this) }

    /**
     * Incremented whenever the [drawable] invalidates itself; it is read in [onDraw] so that
     * each invalidation triggers a redraw.
     */
    val alpha = mutableStateOf(0)

    /**
     * Maps 0..1 to 0..255. For example, 0.5 gives 127.5, which rounds to 128. Returning true tells
     * Compose the painter applied the alpha itself.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        val calculated = (alpha * 255).roundToInt().coerceIn(0..255)
        drawable.setAlpha(calculated)
        return true
    }

    init {
        // A negative intrinsic dimension means the drawable has no intrinsic size, so the bounds
        // are left as they are.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val layoutDirValue = when (layoutDirection) {
            LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
        }
        drawable.setLayoutDirection(layoutDirValue)
        return true
    }

    /**
     * Backing state for [intrinsicSize]. When a change in the intrinsic size of the [drawable] is
     * detected via [invalidateDrawable], this value will be updated.
     */
    val intrinsicSizeState = mutableStateOf(drawable.intrinsicSize)

    override val intrinsicSize
        get() = intrinsicSizeState.value

    override fun DrawScope.onDraw() {
        // Read the invalidation counter so that drawable invalidations trigger a redraw.
        alpha.value
        // The bounds are reset to the draw size on every pass. A 99.6 px width becomes 100.
        drawable.setBounds(
            0,
            0,
            size.width.roundToInt(),
            size.height.roundToInt()
        )
        // Restoring in finally undoes the save even if draw throws.
        drawIntoCanvas { canvas ->
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    /**
     * This also runs when the painter was never remembered, which leaves the drawable invisible
     * and detached.
     */
    override fun onAbandoned() {
        onForgotten()
    }

    /**
     * The animation is stopped before the callback is cleared.
     */
    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onRemembered() {
        // The callback is attached before the drawable becomes visible and starts, so the frames
        // they schedule reach the main handler.
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }
}
