/*
 * Adapts a ViewerEvent callback to a CameraUserAction sink by wrapping each event in
 * CameraUserAction.Camera.
 */
package app.camera.picture

import app.camera.state2.CameraUserAction
import app.viewer.ViewerEvent

class AudienceSelectionMapper(private val onAction: (CameraUserAction) -> Unit) :
  (ViewerEvent) -> Unit {
  override fun invoke(event: ViewerEvent) {
    onAction(
      CameraUserAction.Camera(event),
    )
  }
}
