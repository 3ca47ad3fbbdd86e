/*
 * Callable that holds only the view model and navigates to MyProfileRoute through its event
 * sender.
 */
package app.timeline2

import app.navigation.routes.MyProfileRoute

class OnClickProfileReference(private val viewModel: TimelineViewModel) : () -> Unit {
    override fun invoke() = viewModel.eventSender.navigateRoute(MyProfileRoute)
}
