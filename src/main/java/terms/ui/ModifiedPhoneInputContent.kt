/*
 * Wraps an alert and a caller-supplied Modifier as a composable lambda that renders TermsSurface
 * with both.
 */
package terms.ui

import alert.dialog.AlertModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ModifiedPhoneInputContent(
  private val state: AlertModel.Alert,
  private val modifier: Modifier
) : @Composable () -> Unit {
  @Composable
  override fun invoke() =
    TermsSurface(
      model = state,
      modifier = modifier
    )
}
