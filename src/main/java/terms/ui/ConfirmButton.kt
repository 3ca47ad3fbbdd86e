/*
 * Draws only the confirm button's label inside a ButtonScope, taking the text style, colour and
 * alpha from that scope.
 */
package terms.ui

import app.dialog.ConfirmAction
import app.ui.button.ButtonScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.evraro.ft.R

class ConfirmButton(
  private val config: ConfirmAction,
  private val onConfirm: () -> Unit
) : @Composable (ButtonScope) -> Unit {
  /**
   * The label is the action's customText when set, otherwise the shared confirm string; the colour
   * follows the scope's enabled state and is then given the scope's alpha.
   */
  @Composable
  override fun invoke(scope: ButtonScope) {
    // A label too long for its single line is clipped to that line.
    Text(
      text = config.customText ?: stringResource(R.string.general_confirm),
      style = scope.textStyle,
      color = scope.colors.contentColor(scope.enabled).value.copy(alpha = scope.alpha),
      textAlign = TextAlign.Center,
      maxLines = 1,
      onTextLayout = {}
    )
  }
}
