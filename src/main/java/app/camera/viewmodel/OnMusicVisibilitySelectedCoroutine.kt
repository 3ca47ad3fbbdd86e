package app.camera.viewmodel

import analytics4.ScreenName
import app.entities.MusicVisibility

private suspend fun CameraViewModel.onMusicVisibilitySelected(newState: MusicVisibility) {
    // Tags the visibility change with the camera send screen.
    useCases.music.setVisibility(newState, ScreenName.CameraSendEvraro)
}
