package app.timeline.friends

import com.evraro.ft.R

/**
 * the user clicks on still uploading state.
 */
internal suspend fun FriendsTimelineViewModel.stillUploading() {
  // Only informs the user with a snack; the upload itself is not touched.
  feedbackManager.showSnackWithAction(stringProvider.get(R.string.error_evraro_still_uploading))
}
