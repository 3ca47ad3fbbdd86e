/*
 * Starts ChangePostVisibilityContinuation with the chosen audience and post ID in viewModelScope
 * on dispatchers.io(); invoke returns at once, and the coroutine is cancelled if that scope is
 * cleared.
 */
package app.mentions.ui

import androidx.lifecycle.viewModelScope
import app.feed.model.PostPage as EvraRoPage
import app.reactions.viewmodel.ChangePostVisibilityContinuation
import app.reactions.viewmodel.ReactionsViewModel
import app.entities.Audience
import kotlinx.coroutines.launch

/**
 * Launches the view model's audience change for this post on its dispatcher.
 */
class SubmitPostReport(
    private val viewModel: ReactionsViewModel,
    private val postState: EvraRoPage,
) : (Audience) -> Unit {
    override fun invoke(audience: Audience) {
        // EvraRoPage here is an import alias for PostPage, so the ID comes from section.
        val postId = postState.section.postId
        viewModel.viewModelScope.launch(
            viewModel.dispatchers.io(),
            block = ChangePostVisibilityContinuation(
                viewModel = viewModel,
                audience = audience,
                postId = postId,
            ),
        )
    }
}
