/*
 * Phone verification failures: two cases carry the rejected number, and Unknown wraps a general
 * client error.
 */
package app.phone

import app.error.ClientError

sealed interface PhoneVerificationError {

    data class PhoneNumberBlocked(val phoneNumber: String) : PhoneVerificationError

    data class WrongPhoneNumber(val phoneNumber: String) : PhoneVerificationError

    data class Unknown(val genericError: ClientError) : PhoneVerificationError
}
