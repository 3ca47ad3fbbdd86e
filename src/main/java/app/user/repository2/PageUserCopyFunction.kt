/*
 * Maps a stored token to a copy marked not invalidated, with the given refresh token and creation
 * time; a null token stays null.
 */
package app.user.repository2

import music.local.model.LocalSpotifyToken

internal class PageUserCopyFunction(
    private val creationTime: Long,
    private val refreshToken: String,
) : (LocalSpotifyToken?) -> LocalSpotifyToken? {
    override fun invoke(p1: LocalSpotifyToken?): LocalSpotifyToken? {
        return p1?.copy(
            invalidated = false,
            refreshToken = refreshToken,
            creationTime = creationTime
        )
    }
}
