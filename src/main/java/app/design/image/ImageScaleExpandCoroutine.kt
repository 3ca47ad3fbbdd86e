package app.design.image

import androidx.compose.animation.core.tween
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.flip.FlipEasings

/**
 * Runs the scroll action and the scale animation in parallel, then marks the state as expanded.
 */
private suspend fun ImageScaleAnimationImpl.expandAnimation() {
    // Set before either child starts and cleared only after both end, so the flag spans the
    // whole scroll and scale.
    isToggling.value = true

    try {
    coroutineScope {
        val scrollCoroutine = launch {
            scrollAction()
        }
        
        val scaleCoroutine = launch {
            sizeAnimatable.animateTo(
                targetValue = expandedScale,
                animationSpec = tween(
                    durationMillis = 400,
                    easing = FlipEasings.overshoot
                )
            )
        }

        joinAll(scrollCoroutine, scaleCoroutine)
    }

    // Reached only after both children complete normally; a failure in either one skips this.
    currentState = ImageScaleAnimation.AnimationState.Expanded
    } finally {
        isToggling.value = false
    }
}
