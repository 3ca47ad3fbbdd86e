package app.common.result

import app.error.ClientError

/**
 * A feed's content as a list shows it: loading, the loaded items, or a failure, which a retry may
 * fix (RetryableFailure) or not (Failure).
 */
sealed interface Resource<out T> {
    object Loading : Resource<Nothing>

    data class Success<T>(val suggestions: List<T>) : Resource<T>

    data class Failure(val error: ClientError) : Resource<Nothing>

    data class RetryableFailure(val error: ClientError) : Resource<Nothing>
}
