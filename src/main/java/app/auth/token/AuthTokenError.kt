/*
 * Sealed set of failures a token request can report: the first three each wrap the Throwable that
 * caused them, while GenericFailure carries a ClientError instead.
 */
package app.auth.token

import app.error.ClientError

/**
 * GenericFailure here accepts any ClientError, unlike AuthTokenResult.GenericError.
 */
sealed interface AuthTokenError {
    data class NoFirebaseToken(
        val throwable: Throwable,
    ) : AuthTokenError

    data class NoAccessToken(
        val throwable: Throwable,
    ) : AuthTokenError

    data class RevokedToken(
        val throwable: Throwable,
    ) : AuthTokenError

    data class GenericFailure(
        val error: ClientError,
    ) : AuthTokenError
}
