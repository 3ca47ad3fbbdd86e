/*
 * Keyboard-action callback that ignores its KeyboardActionScope and only hides the software
 * keyboard, doing nothing when no controller is available.
 */
package app.profile.username

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardHideAction(private val softwareKeyboardController: SoftwareKeyboardController?) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(state: KeyboardActionScope) {
        softwareKeyboardController?.hide()
    }
}
