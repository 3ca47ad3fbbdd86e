/*
 * Animates one icon's alpha Animatable, which starts at 0, with the same staggered display and
 * state-driven hide timings as the fade variant, but using ScaleSpecs easing to show and FadeSpecs
 * easing to hide. For Hidden it pushes the value above 1 before dropping it to 0.
 */
package app.zensadex.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay
import zensadex.animation.FadeSpecs
import zensadex.animation.ScaleSpecs
import zensadex.animation.icon.InlineIconState

class ZensadexPopAnimation(
    val startIndex: Int,
    val endIndex: Int
) {
    val alpha: Animatable<Float, AnimationVector1D> = androidx.compose.animation.core.Animatable(0f)


    suspend fun display(animate: Boolean) {
        when {
            animate -> {
                // Stagger each icon by 50 ms per position
                delay((startIndex * 50).toLong())
                // With startIndex 2 this 300 ms rise begins after a 100 ms wait.
                alpha.animateTo(1f, tween(300, easing = ScaleSpecs.spec))
            }

            else -> {
                alpha.snapTo(1f)
            }
        }
    }

    suspend fun hide(state: InlineIconState) {
        when (state) {
            is InlineIconState.Animated -> {
                if (state.withStartDelay) {
                    // Position sets the wait here as well: startIndex 0 and endIndex 3 wait 150
                    // ms.
                    delay(((endIndex - startIndex) * 50).toLong())
                }
                alpha.animateTo(0f, tween(300, easing = FadeSpecs.spec))
            }

            is InlineIconState.Hidden -> {
                // animateTo suspends until it finishes, so these run in sequence: the value rises
                // to 1.15 and then falls to 0, over 400 ms in all with no initial wait.
                alpha.animateTo(1.15f, tween(200, easing = FadeSpecs.spec))
                alpha.animateTo(0f, tween(200, easing = FadeSpecs.spec))
            }

            is InlineIconState.Visible -> {
                // Visible drops to 0 at once, with no animation.
                alpha.snapTo(0f)
            }
        }
    }
}
