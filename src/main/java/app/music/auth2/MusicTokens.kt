/*
 * Holds a music access token together with its expiresIn value as a Long.
 */
package app.music.auth2

data class MusicTokens(
    val accessToken: String,
    val expiresIn: Long
)
