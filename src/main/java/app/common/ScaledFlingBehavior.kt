package app.common

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope

/**
 * A customizable [FlingBehavior] that manipulates the initial scroll velocity with a given scale.
 */
class ScaledFlingBehavior(
    private val velocityScale: Float,
    private val baseFlingBehavior: FlingBehavior
) : FlingBehavior {

    /**
     * Scales only the starting velocity and lets the base behavior run the fling. With a scale of
     * 0.5, 4000 px/s becomes 2000 px/s.
     */
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        val adjustedVelocity = initialVelocity * velocityScale
        // Returns the base behavior's leftover velocity unscaled.
        return with(baseFlingBehavior) {
            performFling(adjustedVelocity)
        }
    }
}
