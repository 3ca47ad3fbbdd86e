/*
 * Adapts the raw MusicPlayerState stream into MusicPlaybackState values for one player. Each
 * collect wraps the downstream collector in a StateMapCollector and collects upstream with it, so
 * no state is shared between collections. States whose musicPlayerId differs from this player's id
 * become Stopped.
 */
package evraro.app.music

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MusicPlayerStateFlow(
    private val upstream: Flow<MusicPlayer.MusicPlayerState>,
    private val player: MusicPlayerStateImpl
) : Flow<MusicPlaybackState> {
    class StateMapCollector(
        private val downstream: FlowCollector<MusicPlaybackState>,
        private val player: MusicPlayerStateImpl
    ) : FlowCollector<MusicPlayer.MusicPlayerState> {

        override suspend fun emit(value: MusicPlayer.MusicPlayerState) {
            // States of other players are reported as stopped
            val playbackState = if (value.musicPlayerId == player.musicPlayerId) {
                // Paused maps to Playing(true) and Playing to Playing(false);
                // BufferingBeforeFirstPlay maps to Idle.
                when (value) {
                    is MusicPlayer.MusicPlayerState.NoPlayer -> MusicPlaybackState.Stopped
                    is MusicPlayer.MusicPlayerState.BufferingBeforeFirstPlay -> MusicPlaybackState.Idle
                    is MusicPlayer.MusicPlayerState.Paused -> MusicPlaybackState.Playing(true)
                    is MusicPlayer.MusicPlayerState.Playing -> MusicPlaybackState.Playing(false)
                    is MusicPlayer.MusicPlayerState.Finished -> MusicPlaybackState.Ended
                }
            } else {
                MusicPlaybackState.Stopped
            }
            // Emits one value per upstream value, so repeats upstream stay repeats downstream.
            downstream.emit(playbackState)
        }
    }

    override suspend fun collect(collector: FlowCollector<MusicPlaybackState>) {
        upstream.collect(StateMapCollector(collector, player))
    }
}
