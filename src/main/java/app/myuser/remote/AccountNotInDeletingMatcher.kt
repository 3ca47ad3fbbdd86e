/*
 * Gives ErrorResult.Empty when the error key says the account is not being deleted, whatever the
 * status code, and null for any other or missing body.
 */
package app.myuser.remote

import app.auth.result.ErrorResult
import app.error.EvraRoNetworkError as NetworkErrorBody

internal object AccountNotInDeletingMatcher : (Int, NetworkErrorBody?) -> ErrorResult.Empty? {
    override fun invoke(code: Int, error: NetworkErrorBody?): ErrorResult.Empty? =
        if (error?.errorKey == "account-not-in-deleting-process")
            ErrorResult.Empty
        else null
}
