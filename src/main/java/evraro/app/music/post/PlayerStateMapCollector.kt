/*
 * Maps each upstream player state to a nullable (id, playing) pair and emits exactly one value to
 * the wrapped collector for each input.
 */
package evraro.app.music.post

import evraro.app.music.MusicPlayer
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerStateMapCollector<T>(
    private val collector: FlowCollector<Pair<String, Boolean>?>,
) : FlowCollector<T> {
    // Emits (player id, is playing) for playing or paused states, null otherwise.
    override suspend fun emit(value: T) {
        // A value that is not a MusicPlayerState fails here with ClassCastException.
        val state = value as MusicPlayer.MusicPlayerState
        val musicPlayerId = state.musicPlayerId
        val result: Pair<String, Boolean>? = when {
            // A missing player id gives null for every state, even Playing.
            musicPlayerId == null -> null
            else -> when (state) {
                is MusicPlayer.MusicPlayerState.Playing -> Pair(musicPlayerId, true)
                is MusicPlayer.MusicPlayerState.Paused -> Pair(musicPlayerId, false)
                is MusicPlayer.MusicPlayerState.NoPlayer,
                is MusicPlayer.MusicPlayerState.BufferingBeforeFirstPlay,
                is MusicPlayer.MusicPlayerState.Finished,
                -> null
            }
        }
        // Null is emitted rather than skipped, so downstream also sees moves into states that are
        // neither playing nor paused.
        collector.emit(result)
    }
}
