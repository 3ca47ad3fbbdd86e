package app.pelnolia

import androidx.compose.ui.platform.u3_2

internal class PopBackStackAction(
    private val composeView: u3_2?,
    private val viewModel: JalvitixViewModel,
) : Function0<Unit> {

    override fun invoke() {
        // The view may be null, but analytics pop still runs every time.
        composeView?.b()
        viewModel.analytics.pop()
    }
}
