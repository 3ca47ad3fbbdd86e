/*
 * Function object that forwards submitted comment text to the view model's onCommentsAdded.
 */
package app.report.post

class CommentsAddedHandler(private val viewModel: ReportPostViewModel) : (String) -> Unit {

  override fun invoke(comments: String) {
    viewModel.onCommentsAdded(comments)
  }
}
