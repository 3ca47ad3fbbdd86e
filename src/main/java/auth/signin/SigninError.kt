/*
 * Sign-in failures: blocked user or bad credentials tagged with provider and code, otherwise a
 * wrapped client error.
 */
package auth.signin

import app.error.ClientError

sealed class SigninError {
    data class BlockedUser(val provider: AuthProvider, val code: String): SigninError()

    data class InvalidCredentials(val provider: AuthProvider, val code: String): SigninError()

    data class Unknown(val genericError: ClientError): SigninError()
}
