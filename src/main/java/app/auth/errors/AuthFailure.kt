package app.auth.errors

import app.auth.credential.TertiaryCredential
import app.error.ClientError

/**
 * Same cases as LoginError, plus InvalidCredential, which carries the TertiaryCredential.
 */
sealed class AuthFailure {
    data class InvalidCredential(
        val e: TertiaryCredential
    ) : AuthFailure()

    data class BlockedUser(val e: Throwable) : AuthFailure()

    object DismissedFailure : AuthFailure()

    data class Unknown(val genericError: ClientError) : AuthFailure()
}
