/*
 * Wraps a GenericError in ProfileFailure.GenericFailure, like GenericProfileErrorFactory; both
 * profile update methods pass this one.
 */
package app.myuser.remote

import app.auth.result.ProfileFailure
import app.error.ClientError as GenericError

object GenericProfileErrorFactoryAlt : (GenericError) -> ProfileFailure.GenericFailure {
    override fun invoke(e: GenericError): ProfileFailure.GenericFailure = ProfileFailure.GenericFailure(e)
}
