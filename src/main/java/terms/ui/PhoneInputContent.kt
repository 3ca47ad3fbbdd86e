/*
 * Renders an alert as a centred, padded column with an optional title, an optional description,
 * then buttons. A remembered flag starts false, so ButtonRow shows first. Its dismiss callback
 * sets the flag through SetTrueAction, and ActionButtons then takes the row's place.
 */
package terms.ui

import alert.dialog.AlertModel
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.Spacing as DefaultSpacing
import app.theme.LocalAppColors
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

class PhoneInputContent(
  private val state: AlertModel.Alert
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Column(
      modifier = Modifier.padding(
        horizontal = DefaultSpacing.horizontalPadding,
        vertical = DefaultSpacing.verticalPadding
      ),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The title and the description are each drawn only when non-null; the description gets a
      // top gap so it sits apart from the title.
      state.title?.let {
        Text(
          style = AppTypography.title.strong,
          text = it,
          textAlign = TextAlign.Center,
          color = LocalAppColors.current.text
        )
      }

      state.description?.let {
        Text(
          text = it,
          textAlign = TextAlign.Center,
          color = LocalAppColors.current.text,
          style = AppTypography.body.regular,
          modifier = Modifier.padding(top = DefaultSpacing.itemGap)
        )
      }
      // remember keeps the flag across recompositions, so setting it to true recomposes into the
      // ActionButtons branch.
      val showEntry = remember { mutableStateOf(false) }
      if (showEntry.value) {
        ActionButtons(state)
      } else {
        // Keyed on the state object, so the same callback instance is reused while that object
        // stays the same.
        val invokeShow = remember(showEntry) { SetTrueAction(showEntry) }
        ButtonRow(alert = state, onDismiss = invokeShow)
      }
    }
  }
}
