/*
 * Click handler that navigates to the FAQ route typed AskQuestion through the view model's event
 * dispatcher.
 */
package app.help.ui

import app.navigation.routes.FaqRoute
import app.navigation.routes.FaqTypeRoute

class AskQuestionHandler(private val viewModel: ContactViewModel) : () -> Unit {
    override fun invoke() {
        val route = FaqTypeRoute(FaqRoute.FaqType.AskQuestion)
        viewModel.eventDispatcher.navigateRoute(route)
    }
}
