package app.spotify.auth

import app.auth.AuthFailure
import app.common.util.Result
import app.error2.ErrorFailure
import notifications.NotificationRepository
import app.spotify.auth2.SpotifyToken

class SpotifyAuthRemoteDataSource(private val dataSource: NotificationRepository) {

    suspend fun loginUser(): Result<Any, SpotifyToken> {
        // Every login failure is rewrapped as ErrorFailure around the original error, so callers
        // handle one failure type.
        val tokens = dataSource.login().mapFailure { error ->
            when (error) {
                is AuthFailure.Generic -> ErrorFailure(error.error)
            }
        }
        // Arguments are positional; keep expiresIn, accessToken, refreshToken in this order.
        return tokens.map {
            SpotifyToken(it.expiresIn, it.accessToken, it.refreshToken)
        }
    }
}
