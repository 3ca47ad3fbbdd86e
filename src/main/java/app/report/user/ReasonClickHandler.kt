/*
 * Turns a reason click into an asynchronous selection. The reasons list is read and indexed only
 * when the launched coroutine runs.
 */
package app.report.user

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ReasonClickHandler(
    private val reasons: State<List<ReportProfileReasonUi>>,
    private val viewModel: ReportUserViewModel
) : (Int) -> Unit {
    override fun invoke(reasonId: Int) {
        // reasonId is a list index, so an index outside the list current at that moment throws
        // inside the coroutine.
        viewModel.viewModelScope.launch { viewModel.onReasonSelected(reasons.value[reasonId]) }
    }
}
