/*
 * Closed set of login failure cases: dismissed, blocked user with its cause, or an unknown client
 * error.
 */
package app.auth.errors

import app.error.ClientError

internal sealed interface LoginError {
    object Dismissed : LoginError
    data class BlockedUser(val throwable: Throwable) : LoginError
    data class Unknown(val genericError: ClientError) : LoginError
}
