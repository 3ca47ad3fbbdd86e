package app.fling

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.common.ScaledFlingBehavior

/**
 * A [ScaledFlingBehavior] over [baseFlingBehavior], kept while the scale and the base stay the same.
 */
@Composable
fun rememberScaledFlingBehavior(velocityScale: Float, baseFlingBehavior: FlingBehavior): FlingBehavior =
    remember(velocityScale, baseFlingBehavior) { ScaledFlingBehavior(velocityScale, baseFlingBehavior) }
