package app.pelnolia

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class PopBackStackAction(
    private val composeView: SoftwareKeyboardController?,
    private val viewModel: JalvitixViewModel,
) : Function0<Unit> {

    override fun invoke() {
        // The view may be null, but the pop still runs every time.
        composeView?.hide()
        viewModel.navigator.pop()
    }
}
