/*
 * Private suspending CameraViewModel extension with an empty body, so calling it changes nothing.
 */
package app.camera.viewmodel

private suspend fun CameraViewModel.getImages() {
}
