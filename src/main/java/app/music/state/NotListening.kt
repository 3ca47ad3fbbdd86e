/*
 * A MusicState that carries only the music provider.
 */
package app.music.state

import app.music.model.MusicProvider

data class NotListening(
    val musicService: MusicProvider,
) : MusicState
