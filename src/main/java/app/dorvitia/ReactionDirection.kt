package app.dorvitia

import androidx.compose.runtime.MutableState

// 1 below the 20f threshold, -1 above it, 0 exactly at it
class ReactionDirection(
    private val alphaState: MutableState<Float>,
) : () -> Int {
    /**
     * NaN fails both comparisons, so it yields 0.
     */
    override fun invoke(): Int = when {
        alphaState.value < 20f -> {
            1
        }
        alphaState.value > 20f -> {
            -1
        }
        else -> 0
    }
}
