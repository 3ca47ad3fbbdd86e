/*
 * Reports a crop failure by showing the error, logging it under the view model's tag and tracking
 * an unsuccessful update.
 */
package app.profile.picture2

import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.error.ClientError
import kotlinx.coroutines.launch
import logging.logError

fun EditProfilePictureViewModel.onCropError(
    error: ClientError.UnexpectedError,
    message: String,
    state: EditProfilePictureViewModel.CropPhotoState
) {
    viewModelScope.launch {
        cropResultHandler.displayError(error)
        logError(
            logger,
            "EditProfilePictureViewModel",
            message,
            error
        )

        // Passing false marks the update as failed, and analyticsType tells which source the crop
        // came from.
        eventDispatcher.track(AnalyticsEvent.ProfilePictureUpdated(false, state.analyticsType))
    }
}
