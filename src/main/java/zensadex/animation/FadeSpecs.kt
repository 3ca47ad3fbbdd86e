/*
 * Exposes the FlipEasings emphasized curve as one shared Easing value.
 */
package zensadex.animation

import androidx.compose.animation.core.Easing
import app.flip.FlipEasings

object FadeSpecs {
    val spec: Easing =
        FlipEasings.emphasized
}
