/*
 * Sealed network failures, each wrapping a cause whose message it reuses. Network adds an error
 * code and an optional decoded SpotifyNetworkError body.
 */
package app.spotify.error

sealed class NetworkFailure(override val cause: Throwable) : Throwable(cause) {
  final override val message get() = cause.message

  data class CallError(override val cause: Exception) :
      NetworkFailure(cause)

  data class Network(
    val errorCode: Int,
    val networkError: SpotifyNetworkError?,
    override val cause: Throwable
  ) : NetworkFailure(cause)

  data class SuccessButEmptyBody(override val cause: Throwable) :
      NetworkFailure(cause)
}
