/*
 * Launches a profile-picture delete in viewModelScope, using handleEvent for loading and result
 * handling.
 */
package app.profile.picture2

import androidx.lifecycle.viewModelScope
import avatar.AvatarChange
import kotlinx.coroutines.launch

fun EditProfilePictureViewModel.onClickDelete() {
    viewModelScope.launch {
        handleEvent(AvatarChange.Delete)
    }
}
