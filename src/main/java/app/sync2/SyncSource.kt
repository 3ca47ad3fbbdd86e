package app.sync2

import analytics4.ScreenName
import app.common.util.Result
import app.error.ClientError
import app.error2.ErrorFailure
import app.music.model.AuthState
import app.music.model.CurrentMusic
import app.music.model.MusicUser
import kotlinx.coroutines.flow.Flow

/**
 * The user's music service account (Spotify): login state, login and logout, what is playing now
 * and the link of a track.
 */
interface SyncSource {

    fun getState(): Flow<AuthState>

    suspend fun isUserLogged(): Boolean

    suspend fun isReady(): Boolean

    suspend fun loginUser(screenName: ScreenName): Result<ErrorFailure, MusicUser>

    suspend fun logoutUser(screenName: ScreenName)

    suspend fun getCurrentMusic(): Result<ClientError, CurrentMusic?>

    suspend fun searchOpenURlFromISRC(isrc: String): Result<ClientError, String>

    /**
     * Whether music is playing on the device now.
     */
    suspend fun cancel(): Boolean

    /**
     * Forgets the account on this device only.
     */
    suspend fun push()
}
