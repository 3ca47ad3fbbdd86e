/*
 * Wraps the view model's submit call as a no-argument callback, used for the top bar's back click.
 */
package app.report.user

internal class ReportSubmitAction(private val viewModel: ReportUserViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.submit()
    }
}
