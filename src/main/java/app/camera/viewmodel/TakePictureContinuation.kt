package app.camera.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun CameraViewModel.takePicture() = viewModelScope.launch {
    // The first call only sets isBusy; later calls while busy take the picture.
    if (isBusy.value) {
        useCases.photo.source.capture.takePicture()
    } else {
        isBusy.value = true
    }
}
