package app.camera.viewmodel

/**
 * Why the camera looks for the music the user listens to; only a catch started by Refresh or
 * MusicOptionSelected shows a loader.
 */
internal enum class MusicCatchTrigger {
    CameraOpened,
    Refresh,
    Clean,
    MusicOptionSelected,
}
