package app.myuser.remote

import app.auth.result.ProfileFailure
import app.auth.result.GenericError

/**
 * Fallback for updateMyProfile, where it handles every failure because no matcher is given.
 */
object GenericProfileErrorFactoryAlt : (GenericError) -> ProfileFailure.GenericFailure {
    override fun invoke(e: GenericError): ProfileFailure.GenericFailure = ProfileFailure.GenericFailure(e)
}
