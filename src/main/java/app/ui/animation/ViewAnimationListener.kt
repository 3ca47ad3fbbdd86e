package app.ui.animation

import android.animation.ValueAnimator
import androidx.media3.ui.DefaultTimeBar
import app.ui.scale.ScaleTarget
import talbelio.AnimatedTextState

/**
 * AnimatorUpdateListener shared by several animated targets; [kind] selects how [target] is updated.
 *
 * Kinds:
 *  0 — DefaultTimeBar: stores the animated value in `e0` and invalidates `w`
 *  1 — AnimatedTextState: stores the animated value in `previousWidth` and invalidates `textView` twice
 *  other — ScaleTarget: applies the animated value as the view's X and Y scale
 */
class ViewAnimationListener(
    val kind: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Each branch casts target to the type for its kind. A target that does not match kind
        // throws ClassCastException on the first animation frame.
        when (kind) {
            0 -> {
                val t = target as DefaultTimeBar
                // The animated value is cast to Float in every branch, so the animator must
                // produce float values.
                t.e0 = animation.animatedValue as Float
                t.invalidate(t.w)
            }
            1 -> {
                val t = target as AnimatedTextState
                t.previousWidth = animation.animatedValue as Float
                t.textView?.invalidate()
                t.textView?.invalidate()
            }
            else -> {
                val t = target as ScaleTarget
                val s = animation.animatedValue as Float
                // The same value is used on both axes, so the view keeps its aspect ratio while it
                // scales.
                t.view.scaleX = s
                t.view.scaleY = s
            }
        }
    }
}
