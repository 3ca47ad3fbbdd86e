/*
 * Closed hierarchy of listening states, so a when over it can cover every case without an else
 * branch: Unknown is the only Loading state, Idle stands apart, and NotLogged carries a provider
 * list.
 */
package share.music

import app.collections.ReadOnlyList
import app.entities.MusicVisibility
import app.music.model.MusicProvider

sealed interface ListeningState {

    /** A state whose music is still being looked for: the music card shows a spinner. */
    sealed interface Loading : ListeningState

    object Unknown : Loading

    object Idle : ListeningState

    /**
     * Both subtypes name the music provider that the status refers to.
     */
    sealed interface ListeningStatus : ListeningState {

        /**
         * Only this state carries track details; isrc and previewUrl may be null.
         */
        data class Listening(
            val musicService: MusicProvider,
            val id: String,
            val isrc: String?,
            val track: String,
            val artist: String,
            val artwork: String,
            val previewUrl: String?,
            val musicLink: String,
            val postMusicVisibility: MusicVisibility,
        ) : ListeningStatus

        data class NotListening(
            val musicService: MusicProvider,
        ) : ListeningStatus

    }

    /**
     * Holds no single provider, only the list of available providers.
     */
    data class NotLogged(
        val withSparkles: Boolean,
        val availableProviders: ReadOnlyList<MusicProvider>,
    ) : ListeningState

}
