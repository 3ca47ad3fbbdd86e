/*
 * Function object that turns a camera reset into the same user action as a viewer dismissal, sent
 * through onUserAction.
 */
package app.camera.state

import app.camera.state2.CameraUserAction
import app.camera.viewmodel.CameraViewModel
import app.viewer.ViewerEvent

internal class CameraResetHandler(
  private val viewModel: CameraViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.onUserAction(
      userAction = CameraUserAction.Camera(
        event = ViewerEvent.OnDismissed,
      ),
    )
  }
}
