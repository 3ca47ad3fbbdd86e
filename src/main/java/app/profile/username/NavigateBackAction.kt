/*
 * Back action that hides the software keyboard, when a controller is present, before popping the
 * navigator.
 */
package app.profile.username

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.deeplink2.DeepLinkNavigator

class NavigateBackAction(
    val keyboardController: SoftwareKeyboardController?,
    val navigator: DeepLinkNavigator
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        navigator.pop()
    }
}
