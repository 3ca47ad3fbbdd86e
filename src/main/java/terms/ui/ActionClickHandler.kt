/*
 * Click callback that runs the captured ConfirmAction's onConfirm on every invoke.
 */
package terms.ui

import app.dialog.ConfirmAction

class ActionClickHandler(
    val state: ConfirmAction
) : () -> Unit {
    override fun invoke() {
        state.onConfirm.invoke()
    }
}
