/*
 * Wraps a client error unchanged in GenericFailure, usable wherever an error-to-failure function
 * is expected.
 */
package app.profile.mapping

import app.error.ClientError as GenericError
import failure.Failure as UpdateFailure

internal object GenericErrorMapper : Function1<GenericError, UpdateFailure.GenericFailure> {
    override fun invoke(genericError: GenericError) = UpdateFailure.GenericFailure(genericError)
}
