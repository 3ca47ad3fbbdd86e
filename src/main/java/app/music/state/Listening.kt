/*
 * A MusicState combining the provider, the current music and the post's music visibility.
 */
package app.music.state

import app.entities.MusicVisibility
import app.music.model.CurrentMusic
import app.music.model.MusicProvider

data class Listening(
    val musicService: MusicProvider,
    val currentMusic: CurrentMusic,
    val postMusicVisibility: MusicVisibility
) : MusicState
