package app.camera.viewmodel

import analytics4.ScreenName
import app.music.model.MusicProvider

private suspend fun CameraViewModel.onMusicServiceRequireLogin(musicService: MusicProvider) {
    // Nothing is shown or retried when login fails.
    useCases.music.loginUserToMusicService(musicService, ScreenName.CameraSendEvraro).onSuccess { user ->
        feedbackManager.show(
            uiFactory.musicLoginSnack(
                musicService = musicService,
                userName = user.userName,
            )
        )

        // Successful login retries fetching the current music, passing 2.
        catchUserCurrentMusic(2)
    }
}
