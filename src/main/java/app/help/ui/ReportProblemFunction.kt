/*
 * Click callback that navigates, through the deep link navigator, to the FAQ type for reporting a
 * problem.
 */
package app.help.ui

import app.navigation.routes.FaqRoute
import app.navigation.routes.FaqTypeRoute

internal class ReportProblemFunction(private val viewModel: ContactViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.eventDispatcher.navigateRoute(FaqTypeRoute(FaqRoute.FaqType.ReportProblem))
    }
}
