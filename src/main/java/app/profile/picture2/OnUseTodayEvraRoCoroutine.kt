/*
 * Opens the cropper on today's pinned post, letting the user switch between its two images.
 */
package app.profile.picture2

import androidx.lifecycle.viewModelScope
import com.evraro.ft.R
import cropinput.CropSource as CropInput
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import photo.pipeline.ImageSource
import posts2.firstPinnedPost

fun EditProfilePictureViewModel.onClickUseTodayEvraRo() {
    viewModelScope.launch {
        // first() takes a single snapshot of the moments flow; a null session or no pinned post
        // leaves cropState unchanged.
        val post = userSession.observeMoments().first()?.firstPinnedPost

        post?.let {
            // Toggle offers the primary and secondary images, both loaded with the default image
            // loader; the title comes from a string resource, and type 3 marks this source for
            // analytics.
            cropState.value = EditProfilePictureViewModel.CropPhotoState(
                title = profileRepository.get(R.string.double_tap_to_use_other_EvraRo),
                source = CropInput.Toggle(
                    ImageSource.FromUrl(post.post.primaryImage.uri, resourceProvider.defaultLoader),
                    ImageSource.FromUrl(post.post.secondaryImage.uri, resourceProvider.defaultLoader)
                ),
                analyticsType = 3
            )
        }
    }
}
