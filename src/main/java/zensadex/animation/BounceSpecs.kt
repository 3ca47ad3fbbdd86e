/*
 * Exposes the FlipEasings emphasized curve, which display uses when showing.
 */
package zensadex.animation

import androidx.compose.animation.core.Easing
import app.flip.FlipEasings

object BounceSpecs {
    val spec: Easing =
        FlipEasings.emphasized
}
