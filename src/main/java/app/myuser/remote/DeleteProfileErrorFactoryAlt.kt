/*
 * Wraps a GenericError as Outcome.GenericError; the profile deletion call passes it as its generic
 * failure wrapper.
 */
package app.myuser.remote

import app.auth.result.Outcome
import app.error.ClientError as GenericError

internal object DeleteProfileErrorFactoryAlt : (GenericError) -> Outcome.GenericError {
    override fun invoke(e: GenericError): Outcome.GenericError = Outcome.GenericError(e)
}
