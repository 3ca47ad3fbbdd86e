/*
 * Pairs a music player with the close events of its post music view.
 */
package evraro.app.music.post

import evraro.app.music.MusicPlayer
import events.CloseEvents

interface PostMusicPlayerState {
    val musicPlayer: MusicPlayer
    val postMusicViewCloseEvents: CloseEvents
}
