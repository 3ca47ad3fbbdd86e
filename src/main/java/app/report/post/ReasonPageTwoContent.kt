/*
 * Renders the second page of report reasons as localized titles and hands clicks to a handler that
 * resolves the clicked index against the same page.
 */
package app.report.post

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.report.model.ReportReason
import app.report.ui.ReasonList
import kotlinx.collections.immutable.toImmutableList

class ReasonPageTwoContent(
  private val reasonsState: State<List<List<ReportReason>>>,
  private val viewModel: ReportPostViewModel
) {

  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
    // Titles keep page two's order, so a clicked index maps straight back to its reason in
    // ReasonSelectionHandler.
    val texts = reasonsState.value[1].map { reason ->
      stringResource(reason.getReasonTitleRes())
    }

    val reasonSelectionHandler = ReasonSelectionHandler(reasonsState, viewModel)

    ReasonList(
      reasons = texts.toImmutableList(),
      onReasonClick = reasonSelectionHandler,
    )
  }
}
