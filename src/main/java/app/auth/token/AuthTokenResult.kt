package app.auth.token

import app.error.ClientError

/**
 * Outcome of a token fetch; Generic only carries ClientError.UnexpectedError.
 */
internal sealed interface AuthTokenResult {
    data class NoUser(
        val throwable: Throwable,
    ) : AuthTokenResult

    data class EmptyToken(
        val throwable: Throwable,
    ) : AuthTokenResult

    data class RevokedToken(
        val throwable: Throwable,
    ) : AuthTokenResult

    data class Generic(
        val error: ClientError.UnexpectedError,
    ) : AuthTokenResult
}
