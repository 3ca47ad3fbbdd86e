package app.auth

import app.error.ClientError

/**
 * Failures that might arise.
 * */
sealed interface AuthFailure {
    /**
     * A failure carrying the underlying client error.
     */
    data class Generic(val error: ClientError) : AuthFailure
}
