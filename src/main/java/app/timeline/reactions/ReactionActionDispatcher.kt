/*
 * No-argument click handler that sends a location click event carrying the post id of viewState's
 * section, read at each call.
 */
package app.timeline.reactions

import app.feed.model.EvraRoPage
import app.feed.model.PostEvent

class ReactionActionDispatcher(
        private val onAction: (PostEvent) -> Unit,
        private val viewState: EvraRoPage
) : () -> Unit {

    override fun invoke() {
        onAction(
                PostEvent.OnLocationClicked(postId = viewState.evraRoSection.postId)
        )
    }
}
