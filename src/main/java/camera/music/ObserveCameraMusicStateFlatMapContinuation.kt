/*
 * Picks the camera's music state stream once the user's enabled flag is known and forwards it to
 * the collector. When music is enabled, each listening state is expanded by the lambda
 * continuation. When it is disabled, a single MusicInitial is emitted.
 */
package camera.music

import app.music.model.CurrentMusic
import app.music.state.MusicState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class ObserveCameraMusicStateFlatMapContinuation(
    private val owner: ObserveCameraMusicStateUseCase,
    private val currentMusicFlow: Flow<CurrentMusic?>,
    private val resultFlow: Flow<Boolean>
) {

    suspend operator fun invoke(
        collector: FlowCollector<MusicState>,
        isMusicEnabledForUser: Boolean
    ) {
        val musicStateFlow: Flow<MusicState> = if (isMusicEnabledForUser) {
            owner.observeMusicListeningState(currentMusicFlow)
                .transformLatest { cameraMusicState ->
                    ObserveCameraMusicStateLambdaContinuation(resultFlow, owner)(this, cameraMusicState)
                }
        } else {
            flowOf(MusicState.MusicInitial)
        }
        // emitAll suspends until the chosen flow completes.
        collector.emitAll(musicStateFlow)
    }
}
