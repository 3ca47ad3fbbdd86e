/*
 * Turns a ConfirmAction into a plain callback that calls its onConfirm.
 */
package terms.ui

import app.dialog.ConfirmAction

class ActionInvoker(private val handlers: ConfirmAction) : () -> Unit {
  override fun invoke() {
    handlers.onConfirm()
  }
}
