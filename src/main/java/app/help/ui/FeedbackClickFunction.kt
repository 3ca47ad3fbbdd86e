/*
 * Click callback that navigates, through the view model's deep link navigator, to a new request
 * for sharing feedback.
 */
package app.help.ui

import app.navigation.routes.NewRequestRoute
import app.navigation.routes.FaqRoute

internal class FeedbackClickFunction(private val viewModel: ContactViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.eventDispatcher.navigateRoute(NewRequestRoute(FaqRoute.FaqType.ShareFeedback))
    }
}
