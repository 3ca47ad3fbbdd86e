package app.timeline.music

import app.music.model.MusicProvider
import app.music4.MusicEnabledFlow
import app.settings.repository.SettingsRepository
import app.music.model.AuthState
import app.sync2.SyncSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The music banner asks to connect Spotify once the user requested a music login, while music is
 * on and Spotify is not logged in.
 */
class MusicBannerStatusUseCase(
    private val settingsRepository: SettingsRepository,
    private val musicRepository: SyncSource,
) {
    fun observe(hasRequestedLogin: Flow<Boolean>): Flow<MusicBannerState> = combine(
        MusicEnabledFlow(settingsRepository.getPreferences()),
        musicRepository.getState(),
        hasRequestedLogin,
    ) { musicEnabled, authState, requested ->
        if (musicEnabled && requested && authState !is AuthState.Logged) {
            MusicBannerState.Visible(MusicBannerAction.Connect(MusicProvider.Spotify))
        } else {
            MusicBannerState.Hidden
        }
    }
}
