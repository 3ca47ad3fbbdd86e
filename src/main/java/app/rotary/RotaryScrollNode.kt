/*
 * Modifier node that forwards rotary scroll events to a replaceable callback and treats a missing
 * callback as not consuming the event.
 */
package app.rotary

import androidx.compose.ui.Modifier as Modifier2

/** Node which handles [RotaryScrollEvent]s. */
class RotaryScrollNode(var onScrollEvent: ((RotaryScrollEvent) -> Boolean)?) :
  Modifier2.Node(), RotaryScrollHandler {

  /**
   * Fixed at null, so onPreRotaryScrollEvent always returns false.
   */
  val onPreScrollEvent: ((RotaryScrollEvent) -> Boolean)? = null

  override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
    return onScrollEvent?.invoke(event) ?: false
  }

  override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
    return onPreScrollEvent?.invoke(event) ?: false
  }
}
