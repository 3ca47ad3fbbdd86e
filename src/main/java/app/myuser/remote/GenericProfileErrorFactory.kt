/*
 * Wraps a GenericError in ProfileFailure.GenericFailure; getMyProfile gives it to responseHandler
 * alongside its own error-key matcher.
 */
package app.myuser.remote

import app.auth.result.ProfileFailure
import app.error.ClientError as GenericError

object GenericProfileErrorFactory : (GenericError) -> ProfileFailure.GenericFailure {
    override fun invoke(e: GenericError): ProfileFailure.GenericFailure = ProfileFailure.GenericFailure(e)
}
