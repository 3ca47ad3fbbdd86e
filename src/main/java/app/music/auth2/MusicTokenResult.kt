/*
 * Two failure cases for music tokens: a client error, or a revoked refresh token.
 */
package app.music.auth2

import app.error.ClientError

sealed interface MusicTokenResult {

    data class Generic(val error: ClientError) : MusicTokenResult

    data class RefreshTokenRevoked(val throwable: Throwable) : MusicTokenResult
}
