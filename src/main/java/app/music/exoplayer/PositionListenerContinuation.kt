package app.music.exoplayer

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import media.PlayerEngine

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun MusicPlayerExoPlayerImpl.listenPosition() {
    // A new player cancels the previous polling. The focus flow carries isPlaying (as in
    // ExoPlayerMusicPlayer), so polling runs while playing and stops on pause.
    _playerState
        .map { it.player }
        .flatMapLatest { player ->
            focusLostFlow
                .flatMapLatest {
                    if (it) pollPosition(player) else emptyFlow<Duration>()
                }
        }
        .flowOn(dispatchers.io())
        .collectLatest {
            _progress.value = it
        }
}

private fun MusicPlayerExoPlayerImpl.pollPosition(player: PlayerEngine) = flow {
    while (true) {
        // Switch back to UI-dispatcher
        // to interact with ExoPlayer
        val position = withContext(dispatchers.main()) {
            player.currentPositionMs()
        }
        val posDur = position.toDuration(DurationUnit.MILLISECONDS)
        emit(posDur)
        // About one position every 100 ms plus the main-thread hop; the loop ends only on
        // cancellation.
        delay(100)
    }
}
