package app.auth.errors

import app.error.ClientError

/**
 * Same cases as LoginError, plus InvalidCredentialFailure, which carries Firebase's exception.
 */
sealed class AuthFailure {
    data class InvalidCredentialFailure(
        val exception: Exception
    ) : AuthFailure()

    data class BlockedUserFailure(val e: Throwable) : AuthFailure()

    object DismissedFailure : AuthFailure()

    data class UnknownFailure(val genericError: ClientError) : AuthFailure()
}
