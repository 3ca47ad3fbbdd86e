/*
 * Wraps an alert and a dismiss callback as a composable lambda that draws them through ButtonRow.
 */
package terms.ui

import alert.dialog.AlertModel
import androidx.compose.runtime.Composable

class ActionContent(
  private val state: AlertModel.Alert,
  private val onDismiss: () -> Unit
) : @Composable () -> Unit {
  @Composable override fun invoke() = ButtonRow(state, onDismiss)
}
