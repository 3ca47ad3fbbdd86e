/*
 * Opens the cropper for an image chosen from the gallery at the given uri.
 */
package app.profile.picture2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import cropinput.CropSource as CropInput
import kotlinx.coroutines.launch
import photo.pipeline.ImageSource

fun EditProfilePictureViewModel.onPickFromGallery(uri: Uri) {
    viewModelScope.launch {
        // A Fixed source crops a single image; type 2 is the gallery entry, and the title is
        // empty.
        cropState.value = EditProfilePictureViewModel.CropPhotoState(
            "",
            CropInput.Fixed(ImageSource.FromUri(uri)),
            2
        )
    }
}
