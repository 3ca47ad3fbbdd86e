/*
 * Sealed set of outcomes, so a `when` over it must handle Cancelled, Expired and Generic.
 */
package app.verification

import app.error.ClientError

sealed interface VerificationResult {
    object Cancelled : VerificationResult
    object Expired: VerificationResult
    data class Generic(val genericError: ClientError) : VerificationResult
}
