/*
 * Holds a provider, a user name and a music user; it does not implement MusicState.
 */
package app.music.state

import app.music.model.MusicProvider
import app.music.model.MusicUser

data class LoginToMusicServiceSuccess(
    val musicService: MusicProvider,
    val evraroUserName: String,
    val musicUser: MusicUser,
)
