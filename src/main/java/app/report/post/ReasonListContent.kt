/*
 * Renders the first reasons page as chips with one extra "more reasons" chip at the end, and maps
 * a clicked index back to a ReportReason or to the second page.
 */
package app.report.post

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.report.model.ReportReason
import app.report.ui.ReasonList
import com.evraro.ft.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * First page of post reasons (index 0 of reasonsState), followed by a row that opens the second
 * page.
 */
class ReasonListContent(
  private val reasonsState: State<List<List<ReportReason>>>,
  private val viewModel: ReportPostViewModel
) {

  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
    // The outer list must hold page 0; if it is empty, this throws.
    val reasons = reasonsState.value[0]
    val texts = reasons.map { reason -> stringResource(reason.getReasonTitleRes()) } +
      stringResource(R.string.report_post_more_reasons)

    // Indices below reasons.size are reasons; the single index equal to reasons.size is the
    // appended "more" row.
    ReasonList(reasons = texts.toImmutableList()) { index ->
      if (index < reasons.size) {
        // Launched in viewModelScope, so the selection runs in the view model's scope.
        viewModel.viewModelScope.launch { viewModel.onReasonSelected(reasons[index]) }
      } else {
        viewModel.onMorePostReasonsSelected()
      }
    }
  }
}
