/*
 * Uploads a cropped image and records a successful profile-picture update for the crop's source.
 */
package app.profile.picture2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import avatar.AvatarChange
import kotlinx.coroutines.launch

fun EditProfilePictureViewModel.onPhotoCropped(
    uri: Uri,
    state: EditProfilePictureViewModel.CropPhotoState
) {
    viewModelScope.launch {
        handleEvent(AvatarChange.Upload(uri))
        // This runs only after handleEvent returns, because handleEvent suspends through the whole
        // upload.
        eventDispatcher.track(AnalyticsEvent.ProfilePictureUpdated(true, state.analyticsType))
    }
}
