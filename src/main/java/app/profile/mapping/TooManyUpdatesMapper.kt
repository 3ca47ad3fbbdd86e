/*
 * Returns UnspecifiedFailure only for the too-many-updates error key, otherwise null, and ignores
 * the status code.
 */
package app.profile.mapping

import app.error.EvraRoNetworkError as NetworkError
import failure.Failure as UpdateFailure

object TooManyUpdatesMapper : Function2<Int, NetworkError?, UpdateFailure?> {
    override fun invoke(code: Int, error: NetworkError?): UpdateFailure? {
        return if (error?.errorKey == "too-many-updates") UpdateFailure.UnspecifiedFailure else null
    }
}
