/*
 * Applies one-shot phone-code actions to the software keyboard and focus. Submitting hides the
 * keyboard and clears focus; resending waits 300 ms, then shows the keyboard and requests focus
 * through the shared requester. Failures in these UI calls are logged instead of thrown, so a
 * single failed action does not end collection.
 */
package app.onboarding.phonevalidation

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.logging.Logger2
import app.phonecode.PhoneCodeAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenStateCollector(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val focusRequester: FocusRequester
) : FlowCollector<PhoneCodeAction> {

    override suspend fun emit(value: PhoneCodeAction) {
        when (value) {
            is PhoneCodeAction.SubmitCode -> kotlin.runCatching {
                keyboardController?.hide()
                focusManager.clearFocus(false)
            }.onFailure { t -> Logger2.log(t) }

            is PhoneCodeAction.ResendCode -> {
                // Waits briefly before showing the keyboard and requesting focus again.
                kotlin.runCatching {
                    // If the delay fails, the failure is logged and emit returns without showing
                    // the keyboard or refocusing.
                    delay(300)
                }.onFailure { t -> Logger2.log(t); return }

                kotlin.runCatching {
                    keyboardController?.show()
                    focusRequester.requestFocus()
                }.onFailure { t -> Logger2.log(t) }
            }
        }
    }
}
