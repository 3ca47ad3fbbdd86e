package app.mentions.ui

import androidx.compose.runtime.MutableState
import app.feed.model.EvraRoPage
import app.feed.model.PostEvent
import app.interaction.ButtonPriority
import app.reactions.viewmodel.ReactionsViewModel

class ReactionsSheetToggle(
    private val viewModel: ReactionsViewModel,
    private val postState: EvraRoPage,
    private val visibilityState: MutableState<ButtonPriority>,
) : () -> Unit {
    /**
     * Primary maps to drawPrimaryOnBackground true and Secondary to false; the when has no else, so a new
     * ButtonPriority value fails compilation here.
     */
    override fun invoke() {
        val postId = postState.evraRoSection.postId
        viewModel.onUserAction(
            PostEvent.ShareEvraRo(
                postId = postId,
                drawPrimaryOnBackground = when (visibilityState.value) {
                    ButtonPriority.Primary -> true
                    ButtonPriority.Secondary -> false
                },
            ),
        )
    }
}
