package app.timeline.friends

import app.navigation.routes.CameraRoute

class OnClickPostLateCoroutine(private val viewModel: FriendsTimelineViewModel) {
    suspend operator fun invoke() {
        // When posting is not allowed, the alert from timeProvider is shown as a banner instead of
        // opening the camera.
        if (viewModel.container.canPostUseCase()) {
            viewModel
                .analytics
                .navigate(CameraRoute())
        } else {
            val alert = viewModel.timeProvider.get()
            viewModel.banners.show(alert, true)
        }
    }
}
