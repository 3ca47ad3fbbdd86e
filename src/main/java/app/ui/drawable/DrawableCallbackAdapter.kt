/*
 * Routes a wrapped Drawable's callbacks to its PainterDrawable owner. Invalidation bumps the
 * owner's redraw counter and refreshes its intrinsic size, while scheduling uses the main-thread
 * handler.
 */
package app.ui.drawable

import android.graphics.drawable.Drawable

internal class DrawableCallbackAdapter(private val owner: PainterDrawable) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        owner.alpha.value++
        owner.intrinsicSizeState.value = owner.drawable.intrinsicSize
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        mainHandler.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
    }
}
