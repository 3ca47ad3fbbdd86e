/*
 * Wraps a GenericError as ErrorResult.GenericError for the cancel-deletion call's error mapping.
 */
package app.myuser.remote

import app.auth.result.ErrorResult
import app.error.ClientError as GenericError

internal object MyProfileErrorFactory : (GenericError) -> ErrorResult.GenericError {
    override fun invoke(e: GenericError): ErrorResult.GenericError = ErrorResult.GenericError(e)
}
