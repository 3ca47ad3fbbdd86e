/*
 * Suspend effect that ignores its CoroutineScope, requests focus for the attached field and then
 * asks the keyboard to show; a null controller skips only the showing.
 */
package app.profile.username

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

class EditUserNameEffect(
    private val focusRequester: FocusRequester,
    private val softwareKeyboardController: SoftwareKeyboardController?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
        softwareKeyboardController?.show()
    }
}
