package app.flip

import p0.q_2

object FlipEasings {
    val emphasized = q_2(0.65f, 0f, 0.35f)
    val overshoot = q_2(0.5f, -0.5f, 0.25f)
}
