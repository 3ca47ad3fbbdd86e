/*
 * Maps a failed create-user response to a username-taken result, or to null for any other error.
 */
package app.myuser.remote

import app.auth.result.UserNameAlreadyUsed
import app.error.EvraRoNetworkError as NetworkError
import app.error.NetworkFailure

internal class CreateUserErrorMapper(
    private val username: String,
    private val error: NetworkFailure
) : Function2<Int, NetworkError?, UserNameAlreadyUsed?> {

    override fun invoke(httpCode: Int, networkError: NetworkError?): UserNameAlreadyUsed? {
        // A null networkError also returns null, because the safe call compares null with the key,
        // and httpCode is never read.
        if (networkError?.errorKey != "username-not-available") {
            return null
        }
        // The captured NetworkFailure becomes the cause, so the underlying failure stays
        // reachable.
        val specificError = Throwable("createUser.specificMapper", error)
        return UserNameAlreadyUsed(username, specificError)
    }
}
