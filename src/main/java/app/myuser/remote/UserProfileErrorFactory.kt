/*
 * Wraps a GenericError as CauseResult.GenericCause, the generic failure wrapper that the username
 * update passes.
 */
package app.myuser.remote

import app.auth.result.CauseResult
import app.error.ClientError as GenericError

internal object UserProfileErrorFactory : (GenericError) -> CauseResult.GenericCause {
    override fun invoke(e: GenericError): CauseResult.GenericCause = CauseResult.GenericCause(e)
}
