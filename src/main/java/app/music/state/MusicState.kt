/*
 * Sealed root of the music states; NotLogged carries the available providers and a sparkles flag.
 */
package app.music.state

import app.music.model.MusicProvider

sealed interface MusicState {
    object MusicInitial : MusicState
    object MusicUnavailable : MusicState
    data class NotLogged(
        val withSparkles: Boolean,
        val availableProviders: List<MusicProvider>
    ) : MusicState
}
