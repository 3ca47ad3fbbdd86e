/*
 * Exposes player states as nullable (id, playing) pairs by collecting upstream through
 * PlayerStateMapCollector on each collect call.
 */
package evraro.app.music.post

import evraro.app.music.MusicPlayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerStateMapFlow(
    private val upstream: Flow<MusicPlayer.MusicPlayerState>,
) : Flow<Pair<String, Boolean>?> {
    override suspend fun collect(collector: FlowCollector<Pair<String, Boolean>?>) {
        upstream.collect(PlayerStateMapCollector(collector))
    }
}
