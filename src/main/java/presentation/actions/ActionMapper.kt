/*
 * Converts each PhoneVerificationError into the matching PhoneVerificationState, carrying over
 * either the generic error or the phone number. It lives in the companion, so callers need no
 * ActionMapper instance.
 */
package presentation.actions

import app.phone.PhoneVerificationError
import app.phone.state.PhoneVerificationState

class ActionMapper(private val delegate : ActionDelegate) {

    companion object {
        fun mapToAction(it: PhoneVerificationError): PhoneVerificationState {
            // The when has no else branch, so it compiles only while these three cases cover every
            // PhoneVerificationError, and a new subtype needs a branch here.
            return when (it) {
                is PhoneVerificationError.Unknown -> {
                    PhoneVerificationState.Unknown(it.genericError)
                }
                is PhoneVerificationError.WrongPhoneNumber -> {
                    PhoneVerificationState.WrongPhoneNumber(it.phoneNumber)
                }
                is PhoneVerificationError.PhoneNumberBlocked -> {
                    PhoneVerificationState.PhoneNumberBlocked(it.phoneNumber)
                }
            }
        }

    }

}
