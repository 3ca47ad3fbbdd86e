/*
 * Keyboard action handler that hides the software keyboard when a controller is available; with a
 * null controller the action does nothing.
 */
package app.deleteaccount

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardHideCallback(
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(ignored: KeyboardActionScope) {
        val controller = keyboardController
        if (controller != null) {
            controller.hide()
        }
    }
}
