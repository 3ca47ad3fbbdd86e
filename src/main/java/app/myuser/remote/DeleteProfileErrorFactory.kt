/*
 * Wraps any GenericError as ErrorState.GenericError; the timezone update passes it as its generic
 * failure wrapper.
 */
package app.myuser.remote

import app.auth.result.ErrorState
import app.error.ClientError as GenericError

internal object DeleteProfileErrorFactory : (GenericError) -> ErrorState.GenericError {
    override fun invoke(e: GenericError): ErrorState.GenericError = ErrorState.GenericError(e)
}
