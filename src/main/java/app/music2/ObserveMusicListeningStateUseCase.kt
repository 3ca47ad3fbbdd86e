package app.music2

import app.data.repository.Repository
import app.music.model.AuthState
import app.music.model.CurrentMusic
import app.music.model.MusicProvider
import app.music.state.CatchingMusic
import app.music.state.Listening
import app.music.state.MusicState
import app.music.state.NotListening
import app.sync2.SyncSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Bundles the music account and the settings; settingsRepository supplies the visibility flow.
 */
class ObserveMusicListeningStateUseCase(
  val musicRepository: SyncSource,
  val settingsRepository: Repository,
) {
  /**
   * Logged out gives NotLogged, a pending login a catch in progress, and once logged in the
   * current track with its visibility, or NotListening without one.
   */
  operator fun invoke(currentMusicFlow: Flow<CurrentMusic?>): Flow<MusicState> =
    musicRepository.getState().transformLatest { authState ->
      when (authState) {
        is AuthState.LoggedOut -> emit(MusicState.NotLogged(false, listOf(MusicProvider.Spotify)))
        is AuthState.Pending -> emit(CatchingMusic(MusicProvider.Spotify))
        is AuthState.Logged -> emitAll(
          currentMusicFlow.combine(settingsRepository.totalFlow) { currentMusic, visibility ->
            currentMusic?.let { Listening(MusicProvider.Spotify, it, visibility) } ?: NotListening(MusicProvider.Spotify)
          },
        )
      }
    }
}
