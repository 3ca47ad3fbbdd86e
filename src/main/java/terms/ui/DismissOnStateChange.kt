/*
 * Runs onDismiss when either e() or d() on the received state returns true.
 */
package terms.ui

import r2.w_2

class DismissOnStateChange(
    val onDismiss: () -> Unit
) : (w_2) -> Unit {
    override fun invoke(mutableState: w_2) {
        if (mutableState.e() || mutableState.d()) onDismiss()
    }
}
