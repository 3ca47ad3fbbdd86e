/*
 * Adapts a boolean stream into MusicState emissions for the downstream collector. It keeps the
 * provider of the pending state it was built with.
 */
package camera.music

import app.music.state.CatchingMusic
import app.music.state.MusicState
import app.music.state.NotListening
import camera.music.model.CameraMusicState
import kotlinx.coroutines.flow.FlowCollector

class ObserveCameraMusicStateFlowCollector(
    private val collector: FlowCollector<MusicState>,
    private val musicState: CameraMusicState.Pending
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // true gives CatchingMusic and false gives NotListening. For example, false with provider
        // Spotify emits NotListening(Spotify). There is one emission per value, with no
        // deduplication.
        val state: MusicState = if (value) {
            CatchingMusic(musicState.provider)
        } else {
            NotListening(musicState.provider)
        }
        collector.emit(state)
    }
}
