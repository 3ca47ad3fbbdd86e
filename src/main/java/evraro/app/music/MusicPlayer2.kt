package evraro.app.music

import kotlinx.coroutines.flow.StateFlow

/**
 * The music player seen from one post: how that post's track plays, and its play/pause toggle.
 */
interface MusicPlayer2 {
    val stateFlow: StateFlow<MusicPlaybackState>

    fun stop()

    fun toggle()
}
