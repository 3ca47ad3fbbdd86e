package app.timeline.friends

import app.navigation.routes.CameraRoute

class OnClickPostLateCoroutine(private val viewModel: FriendsTimelineViewModel) {
    suspend operator fun invoke() {
        // When posting is not allowed, the can't-post alert is queued instead of opening the
        // camera.
        if (viewModel.timelineDependencies.canPostUseCase()) {
            viewModel
                .navigator
                .navigateRoute(CameraRoute())
        } else {
            val alert = viewModel.timelinePostMapper.createPostFailedAlert()
            viewModel.dialogQueue.enqueue(alert, true)
        }
    }
}
