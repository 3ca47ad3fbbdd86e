package app.sync2

import app.common.util.Result
import app.functions.Continuation
import app.music.model.Playlist
import app.sync.error.AppleSyncError
import spotify.data.LoggedInFlow

/**
 * A playlist sync endpoint. fetch reports failures as an AppleSyncError inside Result, so callers
 * must check the result.
 */
interface SyncSource {

    val state: LoggedInFlow

    suspend fun isConnected(): Boolean

    suspend fun isReady(): Boolean

    suspend fun fetch(playlist: Playlist): Result<Any, AppleSyncError>

    fun resolve(code: String, continuation: Continuation): Any?

    suspend fun cancel(playlist: Playlist)

    fun pull(continuation: PullContinuation): Any?

    fun push(continuation: PushContinuation): Any?

    fun getOpenUrlOfMyProvider(continuation: GetOpenUrlOfMyProviderContinuation): Any?

}
