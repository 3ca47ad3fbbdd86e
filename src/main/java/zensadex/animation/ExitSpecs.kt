package zensadex.animation

import p0.x_2

/**
 * Same value as EnterSpecs, kept as its own point of change.
 */
object ExitSpecs {
    val spec: x_2.a =
        x_2.d
}
