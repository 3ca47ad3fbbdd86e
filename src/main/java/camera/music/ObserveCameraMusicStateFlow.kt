/*
 * A cold Flow that, on each collect, subscribes to the boolean upstream anew. Every value is
 * turned into a MusicState through ObserveCameraMusicStateFlowCollector, using the pending state's
 * provider.
 */
package camera.music

import app.music.state.MusicState
import camera.music.model.CameraMusicState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveCameraMusicStateFlow(
    private val upstream: Flow<Boolean>,
    private val musicState: CameraMusicState.Pending
) : Flow<MusicState> {

    override suspend fun collect(collector: FlowCollector<MusicState>) {
        // This runs in the collector's coroutine and ends when the upstream completes.
        upstream.collect(
            ObserveCameraMusicStateFlowCollector(
                collector = collector,
                musicState = musicState
            )
        )
    }
}
