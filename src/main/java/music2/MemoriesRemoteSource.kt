/*
 * Contract for fetching memories with an access token, yielding music tokens or a MusicTokenResult
 * on the error side.
 */
package music2

import app.common.util.Result
import app.music.auth2.MusicTokenResult
import app.music.auth2.MusicTokens

interface MemoriesRemoteSource {
    suspend fun fetchMemories(accessToken: String): Result<MusicTokenResult, MusicTokens>
}
