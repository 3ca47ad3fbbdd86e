/*
 * Hides the keyboard when a controller is present, then sends OnClickPostOwnerProfile to the view
 * model; ReactionsBody passes it as openProfileOwner.
 */
package app.mentions.ui

import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.feed.model.PostEvent
import app.feed.model.ReactionScreenState
import app.reactions.viewmodel.ReactionsViewModel

class ReactionsAction(
    private val hostView: SoftwareKeyboardController?,
    private val viewModel: ReactionsViewModel,
    private val captionState: State<ReactionScreenState>,
) : () -> Unit {
    override fun invoke() {
        hostView?.hide()
        // Each field is read from captionState.value when tapped, so the event carries the user
        // shown at that time, not at construction.
        viewModel.onUserAction(
            PostEvent.OnClickPostOwnerProfile(
                userId = captionState.value.userId,
                userName = captionState.value.userName,
                userFullName = captionState.value.userFullName,
                userPhotoUrl = captionState.value.userPhotoUrl,
            ),
        )
    }
}
