/*
 * Flips a rotation value after a short pause by animating it over one second.
 */
package app.flag

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun animateRotationSuspend(
    rotation: Animatable<Float, AnimationVector1D>
) {
    val timeoutDelay = 300L
    delay(timeoutDelay)

    val animationDuration = 1000
    // This mirrors the value around 180, so 0 animates to 180 and 180 animates back to 0, and
    // repeated calls alternate between the two.
    val targetRotation = 180f - rotation.value
    rotation.animateTo(
        targetValue = targetRotation,
        animationSpec = tween(durationMillis = animationDuration)
    )
}
