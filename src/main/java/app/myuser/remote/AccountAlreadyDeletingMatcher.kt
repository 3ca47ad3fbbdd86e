/*
 * Turns a server reply whose error key says account deletion is already underway into
 * Outcome.Empty, whatever the status code; any other reply gives null.
 */
package app.myuser.remote

import app.auth.result.Outcome
import app.error.EvraRoNetworkError as NetworkErrorBody

internal object AccountAlreadyDeletingMatcher : (Int, NetworkErrorBody?) -> Outcome.Empty? {
    override fun invoke(code: Int, error: NetworkErrorBody?): Outcome.Empty? =
        if (error?.errorKey == "account-deleting-already-in-process")
            Outcome.Empty
        else null
}
