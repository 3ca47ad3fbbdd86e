/*
 * Callable wrapper that pops the current destination from the view model's router.
 */
package app.report.user

internal class PopBackAction(private val viewModel: ReportUserViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.router.pop()
    }
}
