/*
 * Wraps ActionButtons as a (Composer, Int) lambda for the captured alert and passes on the stored
 * changed value with its lowest bit set.
 */
package terms.ui

import alert.dialog.AlertModel.Alert
import androidx.compose.runtime.Composer

class ActionButtonsContent(
    val dialogState: Alert,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        ActionButtons(dialogState, composer, changed or 1)
    }
}
