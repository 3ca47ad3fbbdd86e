package app.auth.result

import app.error.ClientError

/**
 * GenericError instances are equal when their causes are equal, by data class equals.
 */
sealed interface ErrorState {

    object Empty : ErrorState

    data class GenericError(val cause: ClientError) : ErrorState
}
