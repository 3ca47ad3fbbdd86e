/*
 * Declares a suspending CameraViewModel extension that takes a retry count and has an empty body.
 */
package app.camera.viewmodel

internal suspend fun CameraViewModel.catchUserCurrentMusic(retryCount: Int) {
}
