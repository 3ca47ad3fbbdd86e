/*
 * Chooses what to show for the update state. A null state shows nothing, and Rgpd hands its value
 * to RgpdScreen. Mandatory shows an AlertDialog whose only button runs OpenAppStore.
 */
package update

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import app.theme.AppColorsHolder
import rgpd.RgpdScreen
import update.state.UpdateState

@Composable
fun showUpdateState(state: UpdateState?) {
  when (state) {
    null -> Unit
    is UpdateState.Rgpd -> RgpdScreen(state.value)
    is UpdateState.Mandatory -> {
      // The context is read here during composition, because the click handler runs outside
      // composition.
      val context = LocalContext.current
      // The empty onDismissRequest means back presses and outside taps do not close the dialog.
      AlertDialog(
          onDismissRequest = {},
          confirmButton = {
            TextButton(
                onClick = OpenAppStore(context = context),
                content = updateButtonContent
            )
          },
          title = mandatoryTitleContent,
          text = descriptionContent,
          backgroundColor = AppColorsHolder.appColors.current.dialogBackground)
    }
  }
}
