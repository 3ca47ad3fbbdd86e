package app.auth.token

import app.error.ClientError

/**
 * Generic here accepts any ClientError, unlike AuthTokenResult.Generic.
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

    data class Generic(
        val error: ClientError,
    ) : AuthTokenError
}
