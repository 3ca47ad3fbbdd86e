/*
 * Renders card content for a state that must be a RecapQueue, since render casts it. The flip
 * action does nothing.
 */
package app.flag

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.recap.RecapState
import app.recap.RecapState.RecapQueue

class VideoCardToggleBinder(
    private val binder: RecapState,
    private val enabled: Boolean
) {
    @Composable
    fun BoxScope.render() {
        CardContentRenderer(
            recapState = binder as RecapQueue,
            provideEnabled = remember(enabled) { ToggleFlagProvider(enabled) },
            onFlipCard = EmptyAction()
        )
    }
}
