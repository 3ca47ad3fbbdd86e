/*
 * No-argument callback that hides the software keyboard when a controller exists, then always runs
 * onDismiss.
 */
package app.profile.username

import androidx.compose.ui.platform.SoftwareKeyboardController

class ClearFocusThenAction(
    private val softwareKeyboardController: SoftwareKeyboardController?,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        softwareKeyboardController?.hide()
        onDismiss()
    }
}
