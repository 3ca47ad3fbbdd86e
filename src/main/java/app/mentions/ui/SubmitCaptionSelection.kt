/*
 * Sends a ReactionSelected tracking event to the picker view model with the post ID and media type
 * from evraRoSection and the user and moment IDs from captionState.
 */
package app.mentions.ui

import androidx.compose.runtime.State
import app.feed.model.EvraRoPage
import app.feed.model.ReactionScreenState
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel
import tracking.TrackingEvent
import tracking.TrackingPayload

class SubmitCaptionSelection(
    private val tracker: InlineZensaDexPickerViewModel,
    private val postState: EvraRoPage,
    private val captionState: State<ReactionScreenState>,
) : () -> Unit {
    override fun invoke() {
        // When canSendRealMojis is false, nothing is tracked; the flag is read at invocation, so
        // it reflects the state at tap time.
        if (captionState.value.canSendRealMojis) {
            tracker.onEvent(
                TrackingEvent.ReactionSelected(
                    trackingParams = TrackingPayload.TrackingParams(
                        postId = postState.evraRoSection.postId,
                        userId = captionState.value.userId,
                        momentId = captionState.value.momentId,
                        mediaType = postState.evraRoSection.mediaType,
                    ),
                ),
            )
        }
    }
}
