/*
 * Same shape as ErrorResult: Empty, or GenericError holding a ClientError.
 */
package app.auth.result

import app.error.ClientError

sealed interface Outcome {

    object Empty : Outcome

    data class GenericError(val error: ClientError) : Outcome
}
