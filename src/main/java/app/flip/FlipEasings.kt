/*
 * Two shared cubic Bézier easings; the second one's negative control point makes it dip below zero
 * at the start.
 */
package app.flip

import androidx.compose.animation.core.CubicBezierEasing

object FlipEasings {
    val emphasized = CubicBezierEasing(0.65f, 0f, 0.35f, 1f)
    val overshoot = CubicBezierEasing(0.5f, -0.5f, 0.25f, 1f)
}
