/*
 * Serves as a no-argument callback that navigates to a new camera route.
 */
package app.timeline.friends

import app.navigation.routes.CameraRoute

class OpenCameraReference(private val viewModel: FriendsTimelineViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.navigateRoute(CameraRoute())
    }
}
