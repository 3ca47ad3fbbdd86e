package app.rotary

import androidx.compose.ui.node.DelegatableNode

/** Handle rotary scroll events. */
interface RotaryScrollHandler : DelegatableNode {

  /** Callback on each rotary scroll event. */
  fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean

  /** Callback on each pre-scrolling rotary scroll event. */
  fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
