package app.camera.state

import app.camera.action.CameraUserAction
import app.camera.viewmodel.CameraViewModel
import app.viewer.ViewerEvent

class ZoomChangedHandler(
  private val viewModel: CameraViewModel,
) : (Number) -> Unit {
  /**
   * Any Number is narrowed to Float, so wide or precise values lose precision.
   */
  override fun invoke(pct: Number) {
    viewModel.onUserAction(
      cameraUserAction = CameraUserAction.Viewer(
        viewerEvent = ViewerEvent.OnZoomed(
          zoom = pct.toFloat(),
        ),
      ),
    )
  }
}
