package evraro.app.music

import app.common.util.Result
import app.zensadex.ZensadexPickerSource
import kotlinx.coroutines.flow.Flow

interface MusicPlayer {

    val state: Flow<MusicPlayerState>

    suspend fun loadTrack(
        trackId: String,
        musicPlayerId: String,
        shouldPlay: Boolean
    ): Result<Throwable, ZensadexPickerSource>

    fun pause()
    fun resume()

    fun stop()
    fun release()

    /**
     * Every state except NoPlayer carries a non-null player id.
     */
    sealed interface MusicPlayerState {
        val musicPlayerId: String?
        data class BufferingBeforeFirstPlay(override val musicPlayerId: String) : MusicPlayerState
        data class Playing(override val musicPlayerId: String) : MusicPlayerState
        data class Paused(override val musicPlayerId: String) : MusicPlayerState
        data class Finished(override val musicPlayerId: String) : MusicPlayerState
        // NoPlayer always reports a null id, so code that matches states by musicPlayerId never
        // selects it.
        object NoPlayer : MusicPlayerState {
            override val musicPlayerId: String?
                get() = null
        }
    }

    val isPlaying: Flow<Boolean>
    val observeTrackId: Flow<String>
}
