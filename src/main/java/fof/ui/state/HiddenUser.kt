/*
 * Pairs a BasicUser with how that user is hidden, either Dismissed or CompletelyHidden.
 */
package fof.ui.state

import app.entities.BasicUser

data class HiddenUser(
  val user: BasicUser,
  val state: HiddenState,
) {
  enum class HiddenState {
    Dismissed,
    CompletelyHidden
  }
}
