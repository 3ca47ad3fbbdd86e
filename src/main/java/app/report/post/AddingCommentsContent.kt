/*
 * Shows the report comment screen, deriving its flags from the report state and passing the
 * entered text to the view model.
 */
package app.report.post

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import app.report.ui.ReportComments

class AddingCommentsContent(
  private val reportState: State<ReportPostState>,
  private val viewModel: ReportPostViewModel
) {

  @Composable operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
    val commentsAddedHandler = CommentsAddedHandler(viewModel)
    // Send is enabled only in AddingComments and loading shows only in SendingReport, so any other
    // state leaves both false.
    val isAddingComments = reportState.value is ReportPostState.AddingComments
    val isSendingComments = reportState.value is ReportPostState.SendingReport
    ReportComments(
      isLoading = isSendingComments,
      canSend = isAddingComments,
      onSendClick = commentsAddedHandler,
    )
  }
}
