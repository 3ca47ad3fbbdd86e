/*
 * A MusicState that carries only the music provider.
 */
package app.music.state

import app.music.model.MusicProvider

data class CatchingMusic(
    val musicService: MusicProvider
) : MusicState
