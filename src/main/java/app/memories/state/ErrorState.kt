package app.memories.state

import app.error.ClientError

/**
 * Sealed, so a when over ErrorState is exhaustive with GenericError and NoError.
 */
sealed interface ErrorState {
    data class GenericError(val genericError: ClientError) : ErrorState
}
