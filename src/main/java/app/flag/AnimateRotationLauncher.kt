/*
 * Returns a callback that, on each call, launches animateRotationSuspend on the given rotation in
 * the given coroutine scope.
 */
package app.flag

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun AnimateRotationLauncher(scope: CoroutineScope, rotation: Animatable<Float, AnimationVector1D>): () -> Unit {
    return { scope.launch { animateRotationSuspend(rotation = rotation)} }
}
