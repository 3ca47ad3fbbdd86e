/*
 * Function object called with the camera's facing when it opens; it always stores the facing, and
 * only a finished big capture starts further work on the default dispatcher.
 */
package app.camera.state

import app.camera.viewmodel.CameraViewModel
import app.camera.viewmodel.onCameraOpened
import camera.Facing
import app.camera.state2.CaptureState
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class CameraOpenedHandler(
  private val viewModel: CameraViewModel,
) : (Facing) -> Unit {

  override fun invoke(facing: Facing) {
    viewModel.cameraFacing.value = facing
    // Read into a local so the launched coroutine receives the state seen at open time, and the
    // when can smart-cast it.
    val currentCaptureState: CaptureState = viewModel.captureState.value
    when (currentCaptureState) {
      is CaptureState.CapturedBig ->
        viewModel.viewModelScope.launch(
          viewModel.dispatchers.default,
        ) { viewModel.onCameraOpened(currentCaptureState) }
      is CaptureState.CapturingBig, is CaptureState.CapturingSmall, is CaptureState.Captured, is CaptureState.Idle -> Unit
    }
  }

}
