/*
 * Implements MusicPlayer without playing anything. Every flow holds one fixed value, loadTrack
 * reports success at once, and pause, resume, release and stop do nothing, so callers see a player
 * that stays in NoPlayer with no current id.
 */
package evraro.app.music

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import app.common.util.Result
import app.common.util.Success
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class FakeMusicPlayer : MusicPlayer {
    override val state: Flow<MusicPlayer.MusicPlayerState.NoPlayer> = MutableStateFlow(MusicPlayer.MusicPlayerState.NoPlayer)

    override val currentId: Flow<String?> = MutableStateFlow(null)

    override suspend fun loadTrack(
        url: String,
        musicPlayerId: String,
        autoPlay: Boolean
    ): Result<Throwable, Duration> {
        return Success(0.milliseconds)
    }

    val isLoading: Flow<Boolean> = MutableStateFlow(false)

    override val isPlaying: Flow<Boolean> = MutableStateFlow(false)

    /**
     * Completes without emitting, so collectors receive no track id.
     */
    override val observeTrackId: Flow<String> = emptyFlow()

    override fun pause() {
    }

    override fun resume() {
    }

    override fun release() {
    }

    override fun stop() {
    }
}
