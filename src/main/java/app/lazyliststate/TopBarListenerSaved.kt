/*
 * Snapshot of a listener's offset and visibility, Serializable for saved state.
 */
package app.lazyliststate

import java.io.Serializable

data class TopBarListenerSaved(
  val globalOffset: Float,
  val isDisplayed: Boolean
) : Serializable
