/*
 * Sealed result type for crypto failures, each wrapping its Throwable.
 */
package crypto

sealed interface CryptoResult {
  data class CryptoError(val error: Throwable) : CryptoResult
  data class EncodingError(val error: Throwable) : CryptoResult
}
