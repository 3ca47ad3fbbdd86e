/*
 * Renders card content from the first content of a queue-to-generating state, gated by the enabled
 * provider. Flipping the card starts the rotation animation in the given scope.
 */
package app.flag

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.recap.RecapState.RecapQueueToGenerating
import kotlinx.coroutines.CoroutineScope

internal class VideoCardContentRenderer(
    private val binder: RecapQueueToGenerating,
    private val enabledProvider: () -> Boolean,
    private val scope: CoroutineScope,
    private val rotation: Animatable<Float, AnimationVector1D>
) {
    @Composable
    fun BoxScope.render() {
        CardContentRenderer(
            recapState = binder.firstContent,
            provideEnabled = enabledProvider,
            onFlipCard = LaunchRotationAction(scope, rotation)
        )
    }
}
