/*
 * A callable that cancels the search, then hides the software keyboard if one is present and
 * clears focus.
 */
package app.timeline.grid

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class ClearSearchAction(
  private val onCancel: () -> Unit,
  private val keyboardController: SoftwareKeyboardController?,
  private val focusManager: FocusManager,
) : () -> Unit {
  override fun invoke() {
    onCancel()
    keyboardController?.hide()
    focusManager.clearFocus(false)
  }
}
