/*
 * Lays out the delete screen's confirm and cancel buttons in one full-width row. Each button sends
 * its tap straight to the caller's callback.
 */
package app.mypost.delete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColors
import com.evraro.ft.R

/** The screen's two buttons: cancel, and delete in the error colour. */
@Composable
internal fun ActionButtons(modifier: Modifier, onDeleteClicked: () -> Unit, onCancelClicked: () -> Unit) {
    // SpaceEvenly puts equal gaps before, between and after the two buttons.
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        // Tests find the buttons by the DELETE_CANCEL and DELETE_CONFIRM tags, so these strings
        // must stay stable.
        TextButton(onClick = onCancelClicked, modifier = Modifier.testTag("DELETE_CANCEL")) {
            Text(stringResource(R.string.general_delete_button_cancel), color = LocalAppColors.current.onBackground)
        }
        TextButton(onClick = onDeleteClicked, modifier = Modifier.testTag("DELETE_CONFIRM")) {
            Text(stringResource(R.string.general_delete_button_confirm), color = LocalAppColors.current.error)
        }
    }
}
