/*
 * Refreshes a music token through the remote data source, logs the known failure kinds and hands
 * the same Result back to the caller. Successes and unhandled failures pass through with no
 * logging. The repository keeps no state between calls.
 */
package music

import app.common.util.Failure
import app.common.util.Result
import logging.logError
import logging.logThrowable
import app.music.auth2.MusicTokenResult
import app.music.auth2.MusicTokens
import app.music.remote.SpotifyRemoteDataSource
import music2.MemoriesRemoteSource
import rum.sdk.Logger2

class MusicRepositoryImpl(
    private val tokenService: SpotifyRemoteDataSource,
    private val logger: Logger2
) : MemoriesRemoteSource {

    /**
     * Calls refreshToken with the given token and returns its Result unchanged, whether it
     * succeeded or failed.
     */
    override suspend fun fetchMemories(token: String): Result<MusicTokenResult, MusicTokens> {
        // Label for log entries; RefreshTokenRevoked entries add a suffix to it.
        val method = "refreshSpotifyToken"
        val response = tokenService.refreshToken(token)

        // Only Generic and RefreshTokenRevoked failures are logged, the revoked case together with
        // its throwable.
        when (response) {
            is Failure -> when (val error = response.value) {
                is MusicTokenResult.Generic -> logger.logError(TAG, method, error.error)
                is MusicTokenResult.RefreshTokenRevoked -> logger.logThrowable(TAG, "$method- RefreshTokenRevoked", error.throwable)
                else -> Unit
            }
            else -> Unit
        }

        return response
    }

    private companion object {
        const val TAG = "MusicRepositoryImpl"
    }
}
