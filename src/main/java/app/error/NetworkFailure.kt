/*
 * Failures of a server call: Network holds a status code and optional error body, CallError wraps
 * a thrown exception, and the message always comes from the cause.
 */
package app.error

sealed class NetworkFailure(override val cause: Throwable) : Throwable(cause) {

    final override val message: String? get() = cause.message

    data class Network(
        val errorCode: Int,
        val networkError: EvraRoNetworkError?,
        override val cause: Throwable
    ) : NetworkFailure(cause)

    data class CallError(
        override val cause: Exception
    ) : NetworkFailure(cause)
}
