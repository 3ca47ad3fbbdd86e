/*
 * Sealed error result: the Empty singleton, or GenericError wrapping a ClientError.
 */
package app.auth.result

import app.error.ClientError

sealed interface ErrorResult {

    object Empty : ErrorResult

    data class GenericError(val error: ClientError) : ErrorResult
}
