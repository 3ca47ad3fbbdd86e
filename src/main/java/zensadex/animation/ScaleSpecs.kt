/*
 * Holds the FlipEasings emphasized curve as a single reusable Easing.
 */
package zensadex.animation

import androidx.compose.animation.core.Easing
import app.flip.FlipEasings

object ScaleSpecs {
    val spec: Easing =
        FlipEasings.emphasized
}
