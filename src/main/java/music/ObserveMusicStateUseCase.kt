package music

import app.common.util.Tuple4
import app.common.util.combineFlowsOf4
import app.entities.MusicVisibility
import app.data.repository.Repository
import app.music.model.AuthState
import app.music.model.CurrentMusic
import app.music.model.MusicProvider
import app.music.state.CatchingMusic
import app.music.state.Listening
import app.music.state.MusicState
import app.music.state.NotListening
import app.music2.IsMusicEnabledFlow
import app.music2.MusicConfigHolder
import app.sync2.SyncSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The music part of the post options: nothing while music is off for the user, the providers to
 * log in to, a catch in progress, or the track the user listens to with its visibility.
 */
class ObserveMusicStateUseCase(
    private val musicConfig: MusicConfigHolder,
    private val musicService: SyncSource,
    private val settings: Repository,
) {
    operator fun invoke(currentMusic: Flow<CurrentMusic?>, isCatching: Flow<Boolean>): Flow<MusicState> =
        IsMusicEnabledFlow(musicConfig.config.getPreferences()).flatMapLatest { isMusicEnabled ->
            if (!isMusicEnabled) {
                flowOf<MusicState>(MusicState.MusicInitial)
            } else {
                combineFlowsOf4(musicService.getState(), currentMusic, isCatching, settings.totalFlow).map<Tuple4<AuthState, CurrentMusic?, Boolean, MusicVisibility>, MusicState> { (auth, music, catching, visibility) ->
                    when {
                        auth is AuthState.LoggedOut -> MusicState.NotLogged(false, listOf(MusicProvider.Spotify))
                        auth is AuthState.Pending || catching -> CatchingMusic(MusicProvider.Spotify)
                        music != null -> Listening(MusicProvider.Spotify, music, visibility)
                        else -> NotListening(MusicProvider.Spotify)
                    }
                }
            }
        }
}
