/*
 * Sends a PostZoom tracking event through the view model for the post ID read from evraRoSection
 * on each call.
 */
package app.mentions.ui

import app.feed.model.EvraRoPage
import app.reactions.viewmodel.ReactionsViewModel
import app.tracking.TrackingEventType

class OpenZoomAction(
    private val viewModel: ReactionsViewModel,
    private val postState: EvraRoPage,
) : () -> Unit {
    override fun invoke() {
        val postId = postState.evraRoSection.postId
        viewModel.trackEvent(postId, TrackingEventType.PostZoom, null)
    }
}
