package app.mentions.ui

import app.reactions.viewmodel.ReactionsViewModel

/**
 * Wraps the call to the onMentionSelected function in the ViewModel.
 */
class MentionSelectedForwarder(
    private val viewModel: ReactionsViewModel,
) : (String) -> Unit {
    /**
     * Passes the user name through as given, empty strings included.
     */
    override fun invoke(userName: String) {
        viewModel.onMentionSelected(userName)
    }
}
