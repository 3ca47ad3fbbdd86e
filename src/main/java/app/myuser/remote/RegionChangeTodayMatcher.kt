/*
 * Maps the error key for a region change not allowed today to ErrorState.Empty, ignoring the
 * status code; any other reply gives null.
 */
package app.myuser.remote

import app.auth.result.ErrorState
import app.error.EvraRoNetworkError as NetworkErrorBody

internal object RegionChangeTodayMatcher : (Int, NetworkErrorBody?) -> ErrorState.Empty? {
    override fun invoke(code: Int, error: NetworkErrorBody?): ErrorState.Empty? =
        if (error?.errorKey == "cant-change-region-today")
            ErrorState.Empty
        else null
}
