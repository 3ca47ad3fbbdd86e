/*
 * Playback states; only Playing carries data, whether it is paused.
 */
package evraro.app.music

sealed interface MusicPlaybackState {
    data class Playing(val isPaused: Boolean) : MusicPlaybackState
    object Idle : MusicPlaybackState
    object Ended : MusicPlaybackState
    object Stopped : MusicPlaybackState
}
