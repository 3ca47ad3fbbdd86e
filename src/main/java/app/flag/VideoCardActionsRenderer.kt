/*
 * Renders the video player from the second content of a queue-to-generating recap state. The video
 * card actions are forwarded without change.
 */
package app.flag

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.recap.RecapState.RecapQueueToGenerating
import app.social.VideoCardActions

internal class VideoCardActionsRenderer(
    private val binder: RecapQueueToGenerating,
    private val actions: VideoCardActions
) {
    @Composable
    fun BoxScope.render() {
        VideoPlayerContent(
            recapState = binder.secondContent,
            actions = actions
        )
    }
}
