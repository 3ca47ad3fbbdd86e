package auth.signin

import app.error.ClientError

/**
 * Only BlockedUser and InvalidCredentials carry a provider; Unknown wraps a ClientError.
 */
sealed class SigninError {
    data class BlockedUser(val code: String, val provider: AuthProvider): SigninError()

    data class InvalidCredentials(val code: String, val provider: AuthProvider): SigninError()

    data class Unknown(val genericError: ClientError): SigninError()
}
