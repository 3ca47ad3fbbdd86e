/*
 * Function object that pops the current destination through the view model's router.
 */
package app.report.post

class PopBackAction(private val viewModel: ReportPostViewModel) : () -> Unit {

  override fun invoke() {
    viewModel.router.pop()
  }
}
