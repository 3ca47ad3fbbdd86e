package zensadex.animation

import p0.x_2

/**
 * Same x_2.d as ExitSpecs; each object can change independently.
 */
object EnterSpecs {
    val spec: x_2.a =
        x_2.d
}
