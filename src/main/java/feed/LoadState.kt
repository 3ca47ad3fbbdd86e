/*
 * Models a load as singleton states plus a Failure that carries its ClientError.
 */
package feed

import app.error.ClientError

sealed interface LoadState {
    object Idle : LoadState
    object Ready : LoadState
    data class Failure(val genericError: ClientError) : LoadState
    object Loading : LoadState
    object Empty : LoadState
}
