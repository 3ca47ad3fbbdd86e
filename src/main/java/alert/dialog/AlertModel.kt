/*
 * Describes the two alert shapes a dialog can show: a plain alert with a required confirm and
 * optional cancel action, or a titled multi-choice list with a dismiss callback.
 */
package alert.dialog

import app.alert.MultiChoiceItem
import app.collections.ReadOnlyList
import app.dialog.CancelAction
import app.dialog.ConfirmAction

sealed interface AlertModel {
    data class Alert(
        val title: String?,
        val description: String?,
        val confirm: ConfirmAction,
        val cancel: CancelAction?
    ) : AlertModel
    data class MultiChoice(
        val title: String?,
        val description: String?,
        val listOfChoices: ReadOnlyList<MultiChoiceItem>,
        val onDismiss: () -> Unit
    ) : AlertModel
}
