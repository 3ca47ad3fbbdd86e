/*
 * Matches only a 409 whose error key marks the username unavailable, giving EmptyResult; the same
 * key with a 400 gives null.
 */
package app.myuser.remote

import app.auth.result.EmptyResult
import app.error.EvraRoNetworkError as NetworkErrorBody

internal object UsernameTakenMatcher : (Int, NetworkErrorBody?) -> EmptyResult? {
    override fun invoke(code: Int, error: NetworkErrorBody?): EmptyResult? =
        if (code == 409 && error?.errorKey == "username-not-available") EmptyResult else null
}
