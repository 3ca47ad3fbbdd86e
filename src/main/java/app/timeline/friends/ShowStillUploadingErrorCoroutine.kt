/*
 * Shows the error_evraro_still_uploading string in a snackbar through the view model's feedback
 * manager.
 */
package app.timeline.friends

import com.evraro.ft.R

object ShowStillUploadingErrorCoroutine {
    suspend operator fun invoke(viewModel: FriendsTimelineViewModel) {
        viewModel.feedbackManager.showSnackWithAction(
            viewModel.stringProvider.get(R.string.error_evraro_still_uploading),
        )
    }
}
