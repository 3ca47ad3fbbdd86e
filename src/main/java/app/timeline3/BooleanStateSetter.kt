/*
 * Callback that writes each Boolean it receives into the held MutableState.
 */
package app.timeline3

import androidx.compose.runtime.MutableState

class BooleanStateSetter(
  @JvmField val showReactions: MutableState<Boolean>) : (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    showReactions.value = it
  }
}
