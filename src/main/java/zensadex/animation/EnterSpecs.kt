package zensadex.animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/**
 * Same LinearEasing as ExitSpecs; each object can change independently.
 */
object EnterSpecs {
    val spec: Easing =
        LinearEasing
}
