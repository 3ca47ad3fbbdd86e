/*
 * Keeps the drag animatable following the enabled flag: snapshotFlow emits each change, and
 * collectLatest cancels any running animation so the next one starts from the current value.
 */
package animation

import androidx.compose.animation.core.tween
import androidx.compose.runtime.snapshotFlow
import app.flip.FlipEasings
import kotlinx.coroutines.flow.collectLatest

suspend fun SecondaryAnimations.bindSecondayAlpha() {
    // Animates the alpha to match the current drag-enabled flag
    snapshotFlow { this.animations.isEnabledState.value }
        .collectLatest { isSecondaryDrag ->
            if (isSecondaryDrag) {
                this.animations.dragAnimatable.animateTo(1f, tween(200, easing = FlipEasings.emphasized))
            } else {
                // The fade out takes 300 ms, longer than the 200 ms fade in.
                this.animations.dragAnimatable.animateTo(0f, tween(300, easing = FlipEasings.emphasized))
            }
        }
}
