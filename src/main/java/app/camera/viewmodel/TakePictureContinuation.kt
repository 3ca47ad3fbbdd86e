/*
 * Sets isBusy on the first call. A call made while already busy instead reports a Camera OnLoaded
 * user action.
 */
package app.camera.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.camera.state2.CameraUserAction
import app.viewer.ViewerEvent

fun CameraViewModel.takePicture() = viewModelScope.launch {
    if (isBusy.value) {
        onUserAction(CameraUserAction.Camera(ViewerEvent.OnLoaded))
    } else {
        isBusy.value = true
    }
}
