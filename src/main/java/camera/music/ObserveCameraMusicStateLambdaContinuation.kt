/*
 * Maps one CameraMusicState to a stream of MusicState and emits all of it into the collector.
 * Listening and Unavailable become single-value flows. Pending follows resultFlow through
 * ObserveCameraMusicStateFlow, and Service draws on the owner's service state and the player
 * controller's count.
 */
package camera.music

import app.common.util.combineFlows
import app.music.state.Listening
import app.music.state.MusicState
import app.music2.CountStateFlow
import camera.music.model.CameraMusicState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class ObserveCameraMusicStateLambdaContinuation(
    private val resultFlow: Flow<Boolean>,
    private val owner: ObserveCameraMusicStateUseCase
) {

    suspend operator fun invoke(
        collector: FlowCollector<MusicState>,
        musicState: CameraMusicState
    ) {
        // The when must cover every CameraMusicState subtype, so a new subtype needs a branch
        // here.
        val musicStateFlow: Flow<MusicState> = when (musicState) {
            is CameraMusicState.Listening -> flowOf(
                Listening(musicState.provider, musicState.currentMusic, musicState.details)
            )

            is CameraMusicState.Pending -> ObserveCameraMusicStateFlow(resultFlow, musicState)

            is CameraMusicState.Unavailable -> flowOf(MusicState.MusicUnavailable)

            // Combines the service state with the player's count updates.
            is CameraMusicState.Service -> ObserveCameraMusicServiceFlow(
                combineFlows(
                    owner.serviceState,
                    CountStateFlow(owner.musicPlayer.controller.observeCount())
                )
            )
        }
        // For the flowOf branches, emitAll returns right after a single emission. For the other
        // branches, it returns only when the built flow completes.
        collector.emitAll(musicStateFlow)
    }
}
