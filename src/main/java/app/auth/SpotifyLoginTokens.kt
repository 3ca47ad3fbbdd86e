package app.auth

import kotlinx.datetime.Instant as Timestamp

/**
 * Tokens obtained from a Spotify login.
 *
 * @property accessToken The Spotify access token.
 * @property refreshToken The Spotify refresh token.
 * @property expiresIn How long the access token stays valid.
 * @property creationDate When this set of tokens was created.
 */
data class SpotifyLoginTokens(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long,
    val creationDate: Timestamp
)
