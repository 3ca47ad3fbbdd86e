/*
 * Maps a click on the second reason page to its reason and passes it to the view model.
 */
package app.report.post

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.report.model.ReportReason
import kotlinx.coroutines.launch

class ReasonSelectionHandler(
  private val reasonsState: State<List<List<ReportReason>>>,
  private val viewModel: ReportPostViewModel
) : (Int) -> Unit {

  override fun invoke(index: Int) {
    val reason = reasonsState.value[1][index]
    // Launched because onReasonSelected suspends while emitting an event.
    viewModel.viewModelScope.launch {
      viewModel.onReasonSelected(reason)
    }
  }
}
