/*
 * Runs a confirmed post deletion. It sets the view model's isDeleting flag, then asks the tracker
 * to delete the post by its id. On success it tracks a MyPostDeleted event and navigates according
 * to the feed mode. On failure it shows an error matched to the failure kind. The flag is cleared
 * after either branch, so it stays true for the whole suspend call. Every service and piece of
 * state comes from the view model passed in.
 */
package app.mypost.delete

import app.analytics.events.AnalyticsEvent
import app.common.util.Failure
import app.common.util.Success
import app.feedback.reason.FeedMode
import app.navigation.routes.CameraRoute
import app.navigation.routes.TimelineFirstTabRoute
import com.evraro.ft.R
import feedback.snack2.SnackDuration
import picture.Done
import picture.Idle
import picture.PictureUpdateState

internal class OnDeletePopupConfirmClicked(val viewModel: DeleteMyPostViewModel) {

    suspend operator fun invoke() {
        viewModel.isDeleting.value = true
        when (val result = viewModel.tracker.deleteMyPost(viewModel.postId)) {
            is Success -> {
                val deletedPost = result.value
                // Blank or whitespace-only free text is sent as null, so an empty reason is
                // reported as absent rather than as an empty string.
                val otherReason = viewModel.otherReasonText.value.takeIf { it.isNotBlank() }
                // Takes a snapshot of the selected ids at confirmation time, so later toggles
                // cannot change the tracked event.
                val selectedReasons = viewModel.checkedReasonIds.value.toList()
                viewModel.featureFlags.track(
                    AnalyticsEvent.MyPostDeleted(
                        momentId = deletedPost.momentId,
                        postId = deletedPost.id,
                        otherReasonText = otherReason,
                        selectedReasons = selectedReasons,
                        mediaKind = deletedPost.mediaType,
                    ),
                )

                // Where the user lands depends on feed mode: Timeline goes back to the first
                // timeline tab, Camera opens the camera.
                when (viewModel.eventLogger()) {
                    FeedMode.Timeline -> viewModel.navigator.navigateDirection(TimelineFirstTabRoute)
                    FeedMode.Camera -> viewModel.navigator.navigateRoute(CameraRoute())
                }
            }

            is Failure -> {
                // Each failure kind gets its own response. Generic passes its cause to
                // displayError, while Done and Idle each show a short snackbar with its own
                // resource text.
                when (val error = result.value) {
                    is PictureUpdateState.Generic -> {
                        viewModel.analyticsLogger.displayError(error.cause)
                    }

                    is Done -> {
                        viewModel.analyticsLogger.showSnackWithAction(
                            text = viewModel.resources.get(R.string.my_post_error_no_evraro_post_today),
                            duration = SnackDuration.SHORT,
                        )
                    }

                    Idle -> {
                        viewModel.analyticsLogger.showSnackWithAction(
                            text = viewModel.resources.get(R.string.general_error_not_completed),
                            duration = SnackDuration.SHORT,
                        )
                    }
                }
            }
        }
        // Reached after either branch, so the progress flag is reset whether deletion succeeded or
        // failed.
        viewModel.isDeleting.value = false
    }
}
