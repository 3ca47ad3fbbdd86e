/*
 * A keyboard action handler that hides the software keyboard whatever the action scope holds. With
 * a null controller the action does nothing.
 */
package app.mypost.delete

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardHideCallback(private val softwareKeyboardController: SoftwareKeyboardController?) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        softwareKeyboardController?.hide()
    }
}
