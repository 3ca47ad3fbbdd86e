/*
 * Builds a callback that, each time it runs, starts animateRotationSuspend for the rotation in the
 * supplied scope and returns immediately.
 */
package app.flag

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun LaunchRotationAction(scope: CoroutineScope, rotation: Animatable<Float, AnimationVector1D>): () -> Unit {
    return { scope.launch { animateRotationSuspend(rotation = rotation)} }
}
