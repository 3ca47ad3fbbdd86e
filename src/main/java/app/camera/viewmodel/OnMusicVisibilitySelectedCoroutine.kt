/*
 * Private extension that hands the chosen MusicVisibility straight to the music use case.
 */
package app.camera.viewmodel

import app.entities.MusicVisibility

private suspend fun CameraViewModel.onMusicVisibilitySelected(newState: MusicVisibility) {
    useCases.music.onMusicVisibilitySelected(newState)
}
