/*
 * Asks for camera permission, showing the camera rationale, and queues a ScreenEvent only when the
 * user grants it.
 */
package app.profile.picture2

import androidx.lifecycle.viewModelScope
import app.permission.rationale.RationaleType
import app.permissions.model.Permission.CameraPermission
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun EditProfilePictureViewModel.onTakeWithCameraClicked() {
    viewModelScope.launch {
        // The call suspends until the permission outcome is known, so the check below sees the
        // final answer.
        val acceptedPermission = permissionRequester.requestPermission(
            CameraPermission,
            RationaleType.Camera
        )
        // A refusal queues nothing.
        if (acceptedPermission.accepted) {
            pendingEvents.update { it + EditProfilePictureViewModel.ScreenEvent.ShowCameraPermission }
        }
    }
}
