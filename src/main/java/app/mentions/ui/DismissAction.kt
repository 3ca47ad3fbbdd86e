package app.mentions.ui

import androidx.compose.ui.platform.u3_2
import app.feed.model.PostEvent
import app.reactions.viewmodel.ReactionsViewModel

class DismissAction(
    private val hostView: u3_2?,
    private val viewModel: ReactionsViewModel,
) : () -> Unit {
    /**
     * hostView may be null; the event is sent either way.
     */
    override fun invoke() {
        hostView?.b()
        viewModel.onUserAction(PostEvent.SimpleEvent)
    }
}
