package app.timeline.friends

import com.evraro.ft.R

object ShowStillUploadingErrorCoroutine {
    suspend operator fun invoke(viewModel: FriendsTimelineViewModel) {
        // The message is looked up from string resources when this is called.
        viewModel.appConfig.showSnackWithAction(
            viewModel.preferences.get(R.string.error_evraro_still_uploading),
        )
    }
}
