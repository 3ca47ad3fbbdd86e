/*
 * Resolves which track to treat as the user's current music. It returns the track fetched from the
 * sync source only when music is enabled in the stored preferences, the user is logged in, and,
 * unless forced, the on-device listening check passes. Otherwise the caller's value comes back
 * unchanged.
 */
package camera.music

import app.music.model.CurrentMusic
import app.music2.IsMusicEnabledFlow
import app.music2.MusicConfigHolder
import app.sync2.SyncSource
import kotlinx.coroutines.flow.first

class CatchCurrentUserMusicUseCase(
    private val musicService: MusicConfigHolder,
    private val userRepository: SyncSource,
    private val isListeningToMusicOnDevice: IsListeningToMusicOnDeviceUseCase
) {

    suspend operator fun invoke(currentMusic: CurrentMusic?, force: Boolean): CurrentMusic? {
        // The enabled flag is read once with first(), so a later change in preferences does not
        // affect this call.
        val isMusicEnabledForUser = IsMusicEnabledFlow(musicService.config.getPreferences()).first()
        if (isMusicEnabledForUser.not()) {
            return currentMusic
        }
        val musicServiceLoggedIn = userRepository.isUserLogged()
        if (musicServiceLoggedIn.not()) {
            return currentMusic
        }

        // A forced catch skips the on-device listening check.
        if (force.not()) {
            val permissionEnabled = isListeningToMusicOnDevice()
            if (permissionEnabled.not()) {
                return currentMusic
            }
        }

        // If the fetch fails or yields something other than a CurrentMusic, the caller's value is
        // kept, so a null input with a failed fetch returns null.
        return userRepository.getCurrentMusic().getOrNull() as? CurrentMusic ?: currentMusic
    }
}
