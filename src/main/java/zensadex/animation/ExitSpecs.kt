/*
 * Exposes LinearEasing as an Easing, the same value EnterSpecs holds.
 */
package zensadex.animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

object ExitSpecs {
    val spec: Easing =
        LinearEasing
}
