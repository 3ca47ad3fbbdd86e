package app.help.ui

import app.navigation.routes.FaqRoute

/**
 * Click handler that opens the FAQ screen filtered to problem reports.
 */
internal class ReportProblemFunction(private val viewModel: ContactViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.eventDispatcher.navigateRoute(FaqRoute.route(FaqRoute.FaqType.ReportProblem))
    }
}
