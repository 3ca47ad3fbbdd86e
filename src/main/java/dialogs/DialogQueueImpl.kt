/*
 * Keeps the dialogs to display in one snapshot list and serves as both the queue that adds them
 * and the provider the host reads. Enqueuing assigns a random id and, when asked, wraps each
 * callback so it runs the original action and then removes that dialog by id.
 */
package dialogs

import alert.dialog.AlertModel
import app.alert.MultiChoiceItem
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.UUID
import com.google.android.gms.internal.firebase_auth_api.toImmutableList

class DialogQueueImpl : DialogQueue, DialogsProvider {
  private val dialogs = SnapshotStateList<DialogToDisplay>()

  override fun enqueue(alert: AlertModel, dismissOnAction: Boolean): String {
    val id = UUID.randomUUID().toString()
    val action = if (dismissOnAction) {
      when (alert) {
        is AlertModel.Alert -> {
          AlertModel.Alert(
            alert.title,
            alert.description,
            confirm = ConfirmAction(
              customText = alert.confirm.customText,
              isCritical = alert.confirm.isCritical,
              onConfirm = {
                alert.confirm.onConfirm()
                dismiss(id)
              },
            ),
            cancel = alert.cancel?.let {
              // A null cancel stays null, so the wrapped alert has no cancel action either.
              CancelAction(
                customText = it.customText,
                cancelOnTouchOutside = it.cancelOnTouchOutside,
                onCancel = {
                  it.onCancel()
                  dismiss(id)
                },
              )
            },
          )
        }
        is AlertModel.MultiChoice -> {
          AlertModel.MultiChoice(
            title = alert.title,
            description = alert.description,
            listOfChoices = (alert.listOfChoices.map {
              MultiChoiceItem(
                text = it.text,
                isAlertChoice = it.isAlertChoice,
                onClick = {
                  it.onClick()
                  dismiss(id)
                },
              )
            }).toImmutableList(),
            onDismiss = {
              alert.onDismiss()
              dismiss(id)
            }
          )
        }
      }
    } else {
      // Without dismissOnAction the alert is stored as given and stays until dismiss is called
      // with the returned id.
      alert
    }

    // Inserting at index 0 keeps the newest dialog first, so the host composes it before older
    // ones.
    dialogs.add(0, DialogToDisplay(id, action))
    return id
  }

  override fun getDialogs(): SnapshotStateList<DialogToDisplay> {
    return dialogs
  }

  fun dismiss(id: String) {
    // Every entry with the id is removed; an unknown id removes nothing.
    dialogs.removeIf { it.id == id }
  }
}
