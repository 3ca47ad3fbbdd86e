package music

import app.music.model.CurrentMusic
import app.music.model.MusicProvider
import app.music.state.CatchingMusic
import app.music.state.MusicState
import app.music2.IsMusicEnabledFlow
import app.music2.MusicConfigHolder
import app.music2.ObserveMusicListeningStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The music part of the post options: nothing while music is off for the user, otherwise the
 * listening state, shown as a catch in progress while the camera looks for the current track.
 */
class ObserveMusicStateUseCase(
    private val musicConfig: MusicConfigHolder,
    private val observeMusicListeningState: ObserveMusicListeningStateUseCase,
) {
    operator fun invoke(currentMusic: Flow<CurrentMusic?>, isCatching: Flow<Boolean>): Flow<MusicState> =
        IsMusicEnabledFlow(musicConfig.config.getPreferences()).flatMapLatest { isMusicEnabled ->
            if (!isMusicEnabled) {
                flowOf(MusicState.MusicInitial)
            } else {
                observeMusicListeningState(currentMusic).combine(isCatching) { state, catching ->
                    if (catching && state !is MusicState.NotLogged) CatchingMusic(MusicProvider.Spotify) else state
                }
            }
        }
}
