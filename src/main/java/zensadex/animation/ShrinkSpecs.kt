/*
 * Provides the emphasized easing that hide uses for its 200 ms shrink.
 */
package zensadex.animation

import androidx.compose.animation.core.Easing
import app.flip.FlipEasings

object ShrinkSpecs {
    val spec: Easing =
        FlipEasings.emphasized
}
