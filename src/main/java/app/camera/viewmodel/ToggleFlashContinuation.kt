/*
 * Flips flashMode between Off and On with StateFlow.update, so each concurrent toggle works from
 * the latest value.
 */
package app.camera.viewmodel

import androidx.lifecycle.viewModelScope
import app.camera.state2.FlashMode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun CameraViewModel.toggleFlash() = viewModelScope.launch {
    flashMode.update {
        when (it) {
            FlashMode.Off -> FlashMode.On
            FlashMode.On -> FlashMode.Off
        }
    }
}
