/*
 * Adapts a MusicEvent callback to a CameraUserAction sink by wrapping each event in
 * CameraUserAction.Music.
 */
package app.camera.picture

import app.camera.state2.CameraUserAction
import app.events.MusicEvent

class CaptureResultMapper(private val onAction: (CameraUserAction) -> Unit) :
  (MusicEvent) -> Unit {
  override fun invoke(event: MusicEvent) {
    onAction(CameraUserAction.Music(event))
  }
}
