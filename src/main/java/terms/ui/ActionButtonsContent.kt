package terms.ui

import alert.dialog.AlertModel.Alert

class ActionButtonsContent(
    val dialogState: Alert,
    val changed: Int,
) : (g1.j_2, Int) -> Unit {
    override fun invoke(
        composer: g1.j_2,
        changedFlags: Int,
    ) {
        // changedFlags is ignored; bit 0 is added so the body is never skipped.
        ActionButtons(dialogState, composer, changed or 1)
    }
}
