/*
 * Opens the cropper for a photo the camera captured at the given uri.
 */
package app.profile.picture2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import cropinput.CropSource as CropInput
import kotlinx.coroutines.launch
import photo.pipeline.ImageSource

fun EditProfilePictureViewModel.onPickFromCamera(uri: Uri) {
    viewModelScope.launch {
        // A Fixed source crops one image; type 1 is the camera entry, and the title is empty.
        cropState.value = EditProfilePictureViewModel.CropPhotoState(
            "",
            CropInput.Fixed(ImageSource.FromUri(uri)),
            1
        )
    }
}
