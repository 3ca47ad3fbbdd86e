/*
 * A sealed failure set: either an unspecified case, or one wrapping any ClientError.
 */
package failure

import app.error.ClientError

sealed interface Failure {
    object UnspecifiedFailure : Failure

    data class GenericFailure(val genericError: ClientError) : Failure
}
