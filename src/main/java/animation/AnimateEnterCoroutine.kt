/*
 * Plays a secondary view's enter transition by picking one of three behaviours for the drag and
 * offset animatables, based on the index that AnimationStates.toIndex returns for enterState.
 */
package animation

import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import app.callback.AnimationStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import androidx.compose.animation.core.FastOutLinearInEasing

suspend fun CoroutineScope.animateEnter(animationState: SecondaryAnimations, enterState: Int) {
    // Branches on the ordinal of the enter state
    when (AnimationStates.toIndex(enterState)) {
        // Index 0 sets both values to their resting state at once, with no animation.
        0 -> {
            animationState.animations.dragAnimatable.snapTo(1f)
            animationState.animations.offsetAnimatable.snapTo(Offset.Zero)
        }

        // Index 1 animates only drag and leaves the offset untouched.
        1 -> {
            animationState.animations.dragAnimatable.animateTo(1f)
        }

        // Index 2 slides in from an x offset of -500 while drag animates, using two concurrent 400
        // ms tweens; joinAll suspends until both finish.
        2 -> {
            joinAll(
                launch {
                    animationState.animations.offsetAnimatable.snapTo(Offset( -500f, 0f))
                    animationState.animations.offsetAnimatable.animateTo(
                        Offset.Zero,
                        tween(400, easing = FastOutLinearInEasing)
                    )
                },
                launch {
                    animationState.animations.dragAnimatable.animateTo(
                        1f,
                        tween(400, easing = FastOutLinearInEasing)
                    )
                }
            )
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
