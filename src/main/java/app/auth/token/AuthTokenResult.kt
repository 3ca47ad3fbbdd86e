/*
 * Sealed, so a when over it can cover NoUser, EmptyToken, RevokedToken and GenericError without an
 * else branch; the first three each keep their causing Throwable.
 */
package app.auth.token

import app.error.ClientError

/**
 * Outcome of a token fetch; GenericError only carries ClientError.UnexpectedError.
 */
sealed interface AuthTokenResult {
    data class NoUser(
        val throwable: Throwable,
    ) : AuthTokenResult

    data class EmptyToken(
        val throwable: Throwable,
    ) : AuthTokenResult

    data class RevokedToken(
        val throwable: Throwable,
    ) : AuthTokenResult

    data class GenericError(
        val error: ClientError.UnexpectedError,
    ) : AuthTokenResult
}
