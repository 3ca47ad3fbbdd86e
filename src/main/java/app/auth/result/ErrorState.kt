package app.auth.result

import app.error.ClientError

/**
 * Generic instances are equal when their causes are equal, by data class equals.
 */
sealed interface ErrorState {

    object Empty : ErrorState

    data class Generic(val cause: ClientError) : ErrorState
}
