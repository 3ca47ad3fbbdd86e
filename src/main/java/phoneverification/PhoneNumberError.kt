/*
 * A closed set of phone-number failures: two keep the rejected number, and the third wraps a
 * generic client error.
 */
package phoneverification

import app.error.ClientError

sealed class PhoneNumberError {
    data class WrongPhoneNumber(val phoneNumber: String) : PhoneNumberError()

    data class PhoneNumberBlocked(val phoneNumber: String) : PhoneNumberError()

    data class UnknownError(
        val genericError: ClientError,
    ) : PhoneNumberError()
}
