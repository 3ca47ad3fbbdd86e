/*
 * Outcomes of checking a phone number: idle, blocked or wrong number (each carrying that number),
 * or an unknown client error.
 */
package app.phone.state

import app.error.ClientError

sealed interface PhoneVerificationState {
    object Idle : PhoneVerificationState

    data class PhoneNumberBlocked(
        val phoneNumber: String,
    ) : PhoneVerificationState

    data class WrongPhoneNumber(val phoneNumber: String) : PhoneVerificationState

    data class Unknown(
        val genericError: ClientError,
    ) : PhoneVerificationState
}
