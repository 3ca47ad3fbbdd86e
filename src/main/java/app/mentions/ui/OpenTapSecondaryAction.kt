/*
 * Sends a PostTapSecondary tracking event with the post ID through the view model, passing null as
 * the third argument.
 */
package app.mentions.ui

import app.feed.model.EvraRoPage
import app.reactions.viewmodel.ReactionsViewModel
import app.tracking.TrackingEventType

class OpenTapSecondaryAction(
    private val viewModel: ReactionsViewModel,
    private val postState: EvraRoPage,
) : () -> Unit {
    override fun invoke() {
        val postId = postState.evraRoSection.postId
        viewModel.trackEvent(postId, TrackingEventType.PostTapSecondary, null)
    }
}
