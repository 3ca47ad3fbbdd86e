/*
 * Pairs a queued dialog with the id used to dismiss it.
 */
package dialogs

import alert.dialog.AlertModel

data class DialogToDisplay(
  val id: String,
  val dialog: AlertModel,
)
