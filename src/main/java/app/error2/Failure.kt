/*
 * Sealed failure hierarchy whose only case wraps a ClientError and prints as Generic.
 */
package app.error2

import app.error.ClientError

sealed interface Failure {
    data class GenericFailure(
        val genericError: ClientError
    ) : Failure {
        override fun toString(): String = "Generic(genericError=$genericError)"
    }
}
