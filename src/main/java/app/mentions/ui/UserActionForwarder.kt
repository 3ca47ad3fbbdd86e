package app.mentions.ui

import app.feed.model.PostEvent
import app.reactions.viewmodel.ReactionsViewModel

/**
 * Wraps the call to the onUserAction function in the ViewModel.
 */
class UserActionForwarder(
    private val viewModel: ReactionsViewModel,
) : (PostEvent) -> Unit {
    /**
     * Passes every event through unchanged; nothing is filtered here.
     */
    override fun invoke(action: PostEvent) {
        viewModel.onUserAction(action)
    }
}
