/*
 * Asks for camera permission in viewModelScope and sends Action.Skip to cameraActions when the
 * request returns false.
 */
package app.camera.viewmodel

import androidx.lifecycle.viewModelScope
import app.capture3.Action
import kotlinx.coroutines.launch

fun CameraViewModel.requestCameraPermission() = viewModelScope.launch {
    val result = useCases.cameraPermission.request()
    if (!result) {
        cameraActions.send(Action.Skip)
    }
}
