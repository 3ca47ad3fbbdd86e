/*
 * Draws one queued dialog, choosing the composable by the model's kind: DialogContent for a plain
 * alert, ChoiceDialog for a multi-choice one.
 */
package dialogs

import alert.dialog.AlertModel
import app.choice.ChoiceDialog
import androidx.compose.runtime.Composable
import terms.ui.DialogContent

@Composable
fun renderDialogItem(dialog: AlertModel) {
  when (dialog) {
    is AlertModel.Alert -> {
      DialogContent(alert = dialog)
    }
    is AlertModel.MultiChoice -> {
      ChoiceDialog(
        title = dialog.title,
        message = dialog.description,
        listOfChoices = dialog.listOfChoices,
        onDismiss = dialog.onDismiss,
      )
    }
  }
}
