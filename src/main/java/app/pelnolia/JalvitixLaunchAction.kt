/*
 * Turns the screen's start-up work into a no-argument callback; each call launches the shown
 * event, refresh and snackbar listening in the given scope.
 */
package app.pelnolia

import app.analytics.events.AnalyticsSink
import app.ui.HostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class JalvitixLaunchAction(
    private val scope: CoroutineScope,
    private val navigator: AnalyticsSink,
    private val viewModel: JalvitixViewModel,
    private val snackbarHostState: HostState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { JalvitixScreenEffect2(navigator, viewModel, snackbarHostState) }
    }
}
