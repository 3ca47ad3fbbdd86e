/*
 * Renders card content from the previous position of a queue-to-video state, using the given
 * enabled provider. Flipping the card launches the rotation animation in the supplied scope.
 */
package app.flag

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.recap.RecapState.RecapQueueToVideo
import kotlinx.coroutines.CoroutineScope

class VideoCardQueueRenderer(
    private val binder: RecapQueueToVideo,
    private val enabledProvider: () -> Boolean,
    private val scope: CoroutineScope,
    private val rotation: Animatable<Float, AnimationVector1D>
) {
    @Composable
    fun BoxScope.render() {
        CardContentRenderer(
            recapState = binder.previousPosition,
            provideEnabled = enabledProvider,
            onFlipCard = AnimateRotationLauncher(scope, rotation)
        )
    }
}
