/*
 * Closed set of error outcomes: a wrapped ClientError, no data, or unknown.
 */
package app.post.remote

import app.error.ClientError

sealed interface ErrorState {
    data class Generic(val genericError: ClientError) : ErrorState
    object NoData : ErrorState
    object Unknown : ErrorState
}
