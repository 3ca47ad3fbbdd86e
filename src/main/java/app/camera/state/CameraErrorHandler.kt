/*
 * Function object that forwards each camera error to the view model's onCameraError.
 */
package app.camera.state

import app.camera.viewmodel.CameraViewModel

internal class CameraErrorHandler(
  private val viewModel: CameraViewModel,
) : (CameraViewModel.CameraError) -> Unit {

  override fun invoke(cameraError: CameraViewModel.CameraError) {
    viewModel.onCameraError(cameraError)
  }
}
