/*
 * Dismisses only when the countdown info is hidden and the view is not expanded. In every other
 * case it reports Collapse and clears the expanded flag instead of dismissing.
 */
package app.camera.picture

import app.countdown.CountdownState
import app.camera.state2.CameraViewState
import app.camera.state2.CameraUserAction
import androidx.compose.runtime.MutableState

class ToggleDismissAction(
  private val state: CameraViewState,
  private val onDismiss: () -> Unit,
  private val onAction: (CameraUserAction) -> Unit,
  private val expandedState: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    val normalAction = state.cameraPostInfoState is CountdownState.CountdownHidden
    if (normalAction && !expandedState.value) {
      onDismiss()
    } else {
      onAction(CameraUserAction.Collapse)
      expandedState.value = false
    }
  }
}
