/*
 * Renders the video player for a recap state together with the given card actions. Although the
 * constructor accepts any RecapState, render casts it to RecapGenerating, so callers must pass
 * that subtype.
 */
package app.flag

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.recap.RecapState
import app.recap.RecapState.RecapGenerating
import app.social.VideoCardActions

internal class VideoCardActionBinder(
    private val binder: RecapState,
    private val actions: VideoCardActions
) {
    @Composable
    fun BoxScope.render() {
        VideoPlayerContent(
            recapState = binder as RecapGenerating,
            actions = actions
        )
    }
}
