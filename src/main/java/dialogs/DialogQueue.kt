/*
 * Contract for adding a dialog; returns the id it is stored under.
 */
package dialogs

import alert.dialog.AlertModel

interface DialogQueue {
  fun enqueue(alert: AlertModel, dismissOnAction: Boolean): String
}
