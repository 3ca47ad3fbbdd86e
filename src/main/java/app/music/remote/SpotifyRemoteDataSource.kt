/*
 * Refreshes Spotify tokens through SpotifyApi. executeRequest wraps the HTTP call in a Result,
 * failures are mapped into MusicTokenResult errors through ErrorMapper, and a success is reduced
 * to MusicTokens.
 */
package app.music.remote

import app.common.util.Result
import app.error.ErrorMapper
import app.music.auth2.MusicTokenResult
import app.music.auth2.MusicTokenResult.Generic
import app.music.auth2.MusicTokens
import app.network2.executeRequest

class SpotifyRemoteDataSource(
    private val api: SpotifyApi,
    private val errorMapper: ErrorMapper,
) {

    suspend fun refreshToken(refreshToken: String): Result<MusicTokenResult, MusicTokens> {
        return executeRequest { api.refreshToken(refreshToken) }
            .mapError { failure ->
                errorMapper.mapError(
                    failure,
                    { _, details ->
                        if (details?.errorKey == "refresh-token-revoked") {
                            MusicTokenResult.RefreshTokenRevoked(Throwable(failure))
                        } else {
                            null
                        }
                    },
                    ::Generic,
                )
            }
            .map {
                MusicTokens(
                    accessToken = it.accessToken,
                    expiresIn = it.expiresIn
                )
            }
    }

}
