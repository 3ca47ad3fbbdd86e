package app.memories.state

import app.error.ClientError

/**
 * Sealed, so a when over ErrorState is exhaustive with Generic and NoError.
 */
sealed interface ErrorState {
    data class Generic(val genericError: ClientError) : ErrorState
}
