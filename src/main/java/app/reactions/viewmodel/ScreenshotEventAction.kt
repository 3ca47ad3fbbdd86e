/*
 * A zero-argument callback that, when run, sends a ChangePostVisibility event with its post id and
 * audience to the view model's onUserAction.
 */
package app.reactions.viewmodel

import app.feed.model.PostEvent
import app.entities.Audience

class ScreenshotEventAction(
    private val viewModel: ReactionsViewModel,
    private val postId: String,
    private val visibility: Audience,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onUserAction(PostEvent.ChangePostVisibility(postId, visibility))
    }
}
