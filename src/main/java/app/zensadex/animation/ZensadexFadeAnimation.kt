/*
 * Drives one icon's alpha between 0 and 1 through suspend calls on a single Animatable that starts
 * at 0. display raises it, staggered by startIndex when animated. hide lowers it with a timing
 * chosen by the InlineIconState variant.
 */
package app.zensadex.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay
import zensadex.animation.EnterSpecs
import zensadex.animation.ExitSpecs
import zensadex.animation.icon.InlineIconState

class ZensadexFadeAnimation(
    val startIndex: Int,
    val endIndex: Int
) {
    val alpha: Animatable<Float, AnimationVector1D> = androidx.compose.animation.core.Animatable(0f)

    suspend fun display(animate: Boolean) {
        if (animate) {
            // Stagger each icon by 50 ms per position
            delay((startIndex * 50).toLong())
            // With startIndex 3 this 300 ms fade-in begins after a 150 ms wait, so icons appear
            // one after another.
            alpha.animateTo(1f, tween(300, easing = EnterSpecs.spec))
        } else {
            alpha.snapTo(1f)
        }
    }

    suspend fun hide(state: InlineIconState) {
        when (state) {
            is InlineIconState.Animated -> {
                if (state.withStartDelay) {
                    // The wait shrinks as startIndex nears endIndex: with startIndex 1 and
                    // endIndex 4 it is 150 ms.
                    delay(((endIndex - startIndex) * 50).toLong())
                }
                alpha.animateTo(0f, tween(300, easing = ExitSpecs.spec))
            }

            is InlineIconState.Hidden -> {
                // Hidden ignores position and waits a fixed 200 ms, then fades over 200 ms.
                delay(200)
                alpha.animateTo(0f, tween(200, easing = ExitSpecs.spec))
            }

            is InlineIconState.Visible -> {
                alpha.snapTo(0f)
            }
        }
    }
}
