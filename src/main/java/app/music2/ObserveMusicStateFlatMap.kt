/*
 * Emits into the collector the listening-state stream chosen by one AuthState: a single fixed
 * state when logged out or pending, otherwise one that follows the current track.
 */
package app.music2

import app.music.model.AuthState
import app.music.model.CurrentMusic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class ObserveMusicStateFlatMap(
  val listeningStateFlow: Flow<CurrentMusic?>,
  val useCase: ObserveMusicListeningStateUseCase,
) {
  suspend operator fun invoke(
    collector: FlowCollector<MusicListeningState>,
    authState: AuthState,
  ) = collector.emitAll(
    when (authState) {
      is AuthState.LoggedOut -> flowOf(LoggedOutMusicState)
      is AuthState.Pending -> flowOf(PendingMusicState)
      is AuthState.Logged -> {
        val innerFlatMap = ObserveMusicStateInnerFlatMap(useCase)
        // transformLatest cancels the inner stream for the previous track when a new one arrives.
        listeningStateFlow.transformLatest {
          innerFlatMap(this, it)
        }
      }
    },
  )
}
