/*
 * Marks a stored token invalidated and keeps its other fields; null passes through unchanged.
 */
package app.user.repository2

import music.local.model.LocalSpotifyToken

internal object UserCopyFunction : (LocalSpotifyToken?) -> LocalSpotifyToken? {
    override fun invoke(p1: LocalSpotifyToken?): LocalSpotifyToken? {
        return p1?.copy(invalidated = true)
    }
}
