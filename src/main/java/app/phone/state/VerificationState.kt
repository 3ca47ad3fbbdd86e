package app.phone.state

import analytics4.AuthProvider
import app.error.ClientError

/**
 * Represents the state of the phone verification process.
 *
 * @property Sending Indicates that the verification code is being sent.
 * @property Sent Indicates that the verification code has been sent successfully.
 * @property WrongCode Indicates that the provided verification code is incorrect.
 * @property provider The authentication provider used for verification.
 * @property Verified Indicates that the phone number has been successfully verified.
 * @property WrongState Represents a state when something fails due to a wrong state.
 * @property error The error that occurred when trying to verify the phone number.
 * @property Unknown Represents an unknown or generic error state.
 * @property genericError The generic error that occurred when trying to verify the phone number.
 */
sealed interface VerificationState {
    /**
     * Sending, Sent and Verified are singletons, so equality and type checks match alike.
     */
    object Sending : VerificationState

    object Sent : VerificationState

    object Verified : VerificationState

    /**
     * Holds any Throwable, unlike Unknown, which is limited to a ClientError.
     */
    data class WrongState(
        val error: Throwable,
    ) : VerificationState

    /**
     * Being a data class, two wrong-code states with the same code and provider compare equal.
     */
    data class WrongCode(
        val code: String,
        val provider: AuthProvider,
    ) : VerificationState

    data class Unknown(
        val genericError: ClientError,
    ) : VerificationState

    /**
     * The account behind the number is blocked (Blocked), or its owner is under the age limit.
     */
    object Blocked : VerificationState

    object Underage : VerificationState

    object TooYoung : VerificationState
}
