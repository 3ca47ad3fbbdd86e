/*
 * Wraps a ClientError, and its toString labels it Generic instead of ErrorFailure.
 */
package app.error2

import app.error.ClientError

data class ErrorFailure(val error: ClientError) {
    override fun toString(): String = "Generic(error=$error)"
}
