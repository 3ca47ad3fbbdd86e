/*
 * Logs into the given music provider; only on success does it show a snack naming the returned
 * user and call catchUserCurrentMusic with 2.
 */
package app.camera.viewmodel

import analytics4.ScreenName
import app.music.model.MusicProvider

internal suspend fun CameraViewModel.onMusicServiceRequireLogin(musicService: MusicProvider) {
    useCases.music.login(musicService, ScreenName.CameraSendEvraro).onSuccess { user ->
        feedbackManager.showSnack(
            cameraUiFactory.musicLoginSnack(
                musicService = musicService,
                userName = user.evraroUserName,
            )
        )

        catchUserCurrentMusic(2)
    }
}
