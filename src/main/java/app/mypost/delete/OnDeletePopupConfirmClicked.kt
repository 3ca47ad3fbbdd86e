package app.mypost.delete

import app.analytics.events.AnalyticsEvent
import app.common.util.Result
import app.feedback.reason.FeedMode
import app.navigation.routes.CameraRoute
import app.navigation.routes.TimelineFirstTabRoute
import com.evraro.ft.R
import feedback.snack2.SnackDuration
import picture.PictureUpdateState

internal class OnDeletePopupConfirmClicked(val viewModel: DeleteMyPostViewModel) {

    suspend operator fun invoke() {
        // Set before the repository call so the loaded state shows a delete in progress while it
        // runs.
        viewModel.isDeleting.value = true
        when (val result = viewModel.postRepository.deletePost(viewModel.postId.value)) {
            is Result.Success -> {
                val deletedPost = result.value
                // Whitespace-only text is logged as null rather than as the raw input.
                val otherReason = viewModel.otherReasonText.value.takeIf { it.isNotBlank() }
                val selectedReasons = viewModel.isOtherChecked.value.toList()
                viewModel.analyticsLogger.track(
                    AnalyticsEvent.MyPostDeleted(
                        momentId = deletedPost.momentId,
                        postId = deletedPost.id,
                        otherReasonText = otherReason,
                        selectedReasons = selectedReasons,
                        mediaKind = deletedPost.mediaType,
                    ),
                )

                // Where the user lands depends on feed mode: Insta goes back to the first timeline
                // tab, Real opens the camera.
                when (viewModel.mainFeedPreferences.getFeedMode()) {
                    FeedMode.Insta -> viewModel.navigator.navigate(TimelineFirstTabRoute())
                    FeedMode.Real -> viewModel.navigator.navigate(CameraRoute)
                }
            }

            is Result.Failure -> {
                // Each failure kind gets its own message, and the screen stays open.
                when (val error = result.value) {
                    is PictureUpdateState.Generic -> {
                        viewModel.notifications.displayError(error.cause)
                    }

                    is PictureUpdateState.Done -> {
                        viewModel.notifications.showSnackWithAction(
                            text = viewModel.localisationService.get(R.string.my_post_error_no_evraro_post_today),
                            duration = SnackDuration.SHORT,
                        )
                    }

                    PictureUpdateState.Idle -> {
                        viewModel.notifications.showSnackWithAction(
                            text = viewModel.localisationService.get(R.string.general_error_not_completed),
                            duration = SnackDuration.SHORT,
                        )
                    }
                }
            }
        }
        // Cleared after either a success or a failure result, so the screen leaves the deleting
        // state.
        viewModel.isDeleting.value = false
    }
}
