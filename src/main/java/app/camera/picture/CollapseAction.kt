/*
 * Click handler that reports CameraUserAction.Collapse and then sets the shared expanded flag to
 * false.
 */
package app.camera.picture

import app.camera.state2.CameraUserAction
import androidx.compose.runtime.MutableState

class CollapseAction(
  private val expandedState: MutableState<Boolean>,
  private val onAction: (CameraUserAction) -> Unit,
) : () -> Unit {
  override fun invoke() {
    onAction(CameraUserAction.Collapse)
    expandedState.value = false
  }
}
