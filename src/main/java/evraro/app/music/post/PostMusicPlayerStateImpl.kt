/*
 * As a data class, equality follows the player and close-events instances it holds.
 */
package evraro.app.music.post

import evraro.app.music.MusicPlayer
import events.CloseEvents as MutableCloseEvents

data class PostMusicPlayerStateImpl(
    override val musicPlayer: MusicPlayer,
    override val postMusicViewCloseEvents: MutableCloseEvents,
) : PostMusicPlayerState
