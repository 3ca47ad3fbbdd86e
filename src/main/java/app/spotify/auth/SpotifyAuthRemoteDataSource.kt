/*
 * Logs in through the given repository and turns the result into a SpotifyToken, mapping
 * AuthFailure.Generic into ErrorFailure.
 */
package app.spotify.auth

import app.auth.AuthFailure
import app.common.util.Result
import app.error2.ErrorFailure
import notifications.NotificationRepository
import app.spotify.auth2.SpotifyToken

class SpotifyAuthRemoteDataSource(private val dataSource: NotificationRepository) {

    suspend fun loginUser(): Result<ErrorFailure, SpotifyToken> {
        // A Generic failure passes its error payload into ErrorFailure.
        val tokens = dataSource.login().mapFailure { error ->
            when (error) {
                is AuthFailure.Generic -> ErrorFailure(error.error)
            }
        }
        // Runs only on success and copies the access token, refresh token and expiry into the
        // token's fields.
        return tokens.map {
            SpotifyToken(access_token = it.accessToken, refresh_token = it.refreshToken, expires_in = it.expiresIn)
        }
    }
}
