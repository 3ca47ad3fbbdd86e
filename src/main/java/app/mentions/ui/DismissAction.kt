/*
 * Hides the software keyboard when a controller is present, then sends PostEvent.SimpleEvent to
 * the view model; ReactionsBody passes it as onDismiss.
 */
package app.mentions.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.feed.model.PostEvent
import app.reactions.viewmodel.ReactionsViewModel

class DismissAction(
    private val hostView: SoftwareKeyboardController?,
    private val viewModel: ReactionsViewModel,
) : () -> Unit {
    override fun invoke() {
        hostView?.hide()
        viewModel.onUserAction(PostEvent.SimpleEvent)
    }
}
