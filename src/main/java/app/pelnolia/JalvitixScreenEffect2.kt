package app.pelnolia

import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.ui.HostState
import kotlinx.coroutines.launch

/**
 * Records the shown event, starts a background refresh of sent requests, then suspends collecting
 * the snackbar host's events.
 */
internal suspend fun JalvitixScreenEffect2(
    navigator: AnalyticsSink,
    viewModel: JalvitixViewModel,
    snackbarHostState: HostState,
) {
    navigator.track(JalvitixEvent.Shown)
    // Launched in viewModelScope, so cancelling the caller's coroutine does not cancel the
    // refresh.
    viewModel.viewModelScope.launch(viewModel.dispatchers.background()) {
        RefreshSentRequestsCoroutine(viewModel)
    }
    snackbarHostState.awaitEvents()
}
