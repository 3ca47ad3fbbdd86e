package evraro.app.music

import app.common.util.Result
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

interface MusicPlayer {

    val state: Flow<MusicPlayerState>

    /** Loads the track at [url] for the player [musicPlayerId]; gives its length once it can play. */
    suspend fun loadTrack(
        url: String,
        musicPlayerId: String,
        autoPlay: Boolean
    ): Result<Throwable, Duration>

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

    /** The id of the player now loaded, null with none. */
    val currentId: Flow<String?>
    val isPlaying: Flow<Boolean>
    val observeTrackId: Flow<String>
}
