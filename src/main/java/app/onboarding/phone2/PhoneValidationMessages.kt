/*
 * Builds the resend-code button state: a send-new-code label when resending is enabled, otherwise
 * a waiting label with the timer value formatted into the wait string.
 */
package app.onboarding.phone2

import app.common.StringProvider
import app.phonecode.ButtonState
import com.evraro.ft.R

class PhoneValidationMessages(
    val resources: StringProvider,
) {
    fun resendCodeMessage(timer: Int, isEnabled: Boolean): ButtonState {
        return if (isEnabled) {
            ButtonState.SendNewCode(
                resources.get(R.string.onboarding_phoneValidation_newCode_send)
            )
        } else {
            val message = resources.getFormattedString(R.string.onboarding_phoneValidation_newCode_wait, timer)

            ButtonState.Waiting(message)
        }
    }
}
