package terms.ui

import androidx.compose.ui.text.TextLayoutResult

class OutsideClickHandler(private val onDismiss: () -> Unit) :
  (TextLayoutResult) -> Unit {
  // Calls back when the laid-out text does not fit its bounds
  override fun invoke(it: TextLayoutResult) {
    // Runs on every layout pass that overflows, so onDismiss may fire repeatedly.
    if (it.didOverflowWidth || it.didOverflowHeight) onDismiss()
  }
}
