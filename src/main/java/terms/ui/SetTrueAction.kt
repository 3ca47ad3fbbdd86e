/*
 * Callback that sets the given Boolean state to true each time it runs.
 */
package terms.ui

import androidx.compose.runtime.MutableState

class SetTrueAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    visibleState.value = true
  }
}
