/*
 * Declares storage for the current music user and a single token. The user is observed as a
 * StateFlow, and writes return Update results. Token operations replace the token, derive a new
 * one from it, clear it, or read it.
 */
package app.user.repository2

import app.common.util.Update
import kotlinx.coroutines.flow.StateFlow
import music.local.model.LocalMusicUser
import music.local.model.LocalSpotifyToken

interface UserRepository {

    val user: StateFlow<LocalMusicUser?>

    suspend fun refresh()

    suspend fun saveUser(value: LocalMusicUser): Update<LocalMusicUser>

    suspend fun fetchPage(
        refreshToken: String,
        creationTime: Long,
    ): Update<LocalSpotifyToken>

    suspend fun fetchUser(): Update<LocalSpotifyToken>

    suspend fun clearCache(): LocalSpotifyToken?

    suspend fun getLocalSpotifyToken(): LocalSpotifyToken?

    suspend fun updateUser(
        value: LocalSpotifyToken,
    ): Update<LocalSpotifyToken>
}
