/*
 * Sends a ReactionDetails tracking event to the picker view model, built from the post ID and
 * media type in evraRoSection and the user and moment IDs in captionState.
 */
package app.mentions.ui

import androidx.compose.runtime.State
import app.feed.model.EvraRoPage
import app.feed.model.ReactionScreenState
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel
import tracking.TrackingEvent
import tracking.TrackingPayload

class ShowReactionDetails(
    private val tracker: InlineZensaDexPickerViewModel,
    private val postState: EvraRoPage,
    private val captionState: State<ReactionScreenState>,
) : () -> Unit {
    override fun invoke() {
        // Unlike SubmitCaptionSelection, this sends whatever the value of canSendRealMojis is.
        tracker.onEvent(
            TrackingEvent.ReactionDetails(
                trackingParams = TrackingPayload.TrackingParams(
                    postState.evraRoSection.postId,
                    captionState.value.userId,
                    captionState.value.momentId,
                    postState.evraRoSection.mediaType,
                ),
            ),
        )
    }
}
