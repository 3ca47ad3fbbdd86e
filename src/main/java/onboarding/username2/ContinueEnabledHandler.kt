/*
 * Handles the keyboard's Done action: only when continuing is enabled does it report
 * UserNameEvent.Idle and then hide the soft keyboard.
 */
package onboarding.username2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import username.UserNameEvent
import username.UserNameViewState

internal class ContinueEnabledHandler(
    val viewState: UserNameViewState,
    val onUserAction: (UserNameEvent) -> Unit,
    val keyboardController: SoftwareKeyboardController?,
) : Function1<KeyboardActionScope, Unit> {
    override operator fun invoke(keyboardActionScope: KeyboardActionScope) {
        // The flag is read from the viewState captured at construction, so the screen builds a
        // fresh handler on each recomposition to see the current value.
        if (viewState.isContinueEnabled) {
            onUserAction(UserNameEvent.Idle)
            keyboardController?.hide()
        }
    }
}
