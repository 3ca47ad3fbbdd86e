/*
 * Function object that reports a zoom change as a viewer zoom event; any Number becomes a Float,
 * so 2 arrives as 2.0f.
 */
package app.camera.state

import app.camera.state2.CameraUserAction
import app.camera.viewmodel.CameraViewModel
import app.viewer.ViewerEvent

class ZoomChangedHandler(
  private val viewModel: CameraViewModel,
) : (Number) -> Unit {
  override fun invoke(pct: Number) {
    viewModel.onUserAction(
      userAction = CameraUserAction.Camera(
        event = ViewerEvent.OnZoomed(
          zoom = pct.toFloat(),
        ),
      ),
    )
  }
}
