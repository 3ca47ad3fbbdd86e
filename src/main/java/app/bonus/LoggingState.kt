/*
 * Three login states for a music provider; each carries one provider, defaulting to Spotify when
 * none is given.
 */
package app.bonus

import app.music.model.MusicProvider

sealed interface LoggingState {
    data class NotLogged(
        val musicServiceToPropose: MusicProvider = MusicProvider.Spotify,
    ) : LoggingState

    data class Logged(
        val musicService: MusicProvider = MusicProvider.Spotify,
    ) : LoggingState

    data class CurrentlyLogging(
        val musicService: MusicProvider = MusicProvider.Spotify,
    ) : LoggingState
}
