/*
 * Holds a title, subtitle and click callback, and when invoked inside composition renders them
 * through SimpleAlertDialog.
 */
package app.ui.buttons

import androidx.compose.runtime.Composable
import app.ui.dialogs.SimpleAlertDialog

class ActionDialogContent(
    val flags: Int,
    val title: String,
    val subtitle: String,
    val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        SimpleAlertDialog(title, subtitle, onClick)
    }

}
