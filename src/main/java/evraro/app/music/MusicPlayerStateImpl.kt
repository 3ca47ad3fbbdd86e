/*
 * Binds one url and id to a shared MusicPlayer. stateFlow exposes the player's state through
 * MusicPlayerStateFlow, and toggle decides from the player's current id and state whether to load,
 * resume, pause or release.
 */
package evraro.app.music

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.common.util.stateInWhileSubscribed

/**
 * MusicPlayerWrapper
 */
class MusicPlayerStateImpl(
    /**
     * The music player
     */
    private val musicPlayer: MusicPlayer,
    /**
     * coroutine scope to use
     */
    private val scope: CoroutineScope,
    /**
     * url for music
     */
    private val url: String,
    /**
     * unique id for music player represent by url.
     */
    val musicPlayerId: String
) : MusicPlayer2 {
    /**
     * Starts as Stopped until the mapped flow emits, and upstream work runs on Dispatchers.IO.
     */
    override val stateFlow: StateFlow<MusicPlaybackState> = musicPlayer
        .state
        .let { MusicPlayerStateFlow(it, this) }
        .flowOn(Dispatchers.IO)
        .stateInWhileSubscribed(scope, MusicPlaybackState.Stopped)

    override fun stop() {
        musicPlayer.stop()
    }

    override fun toggle() {
        scope.launch {
            val currentSong = musicPlayer.currentId.first()
            // When this id is current, the player's state picks the action, for example Paused
            // resumes and Playing pauses. Otherwise, including a null id, this url is loaded with
            // autoPlay.
            if (currentSong == musicPlayerId) {
                when (musicPlayer.state.first()) {
                    is MusicPlayer.MusicPlayerState.BufferingBeforeFirstPlay, is MusicPlayer.MusicPlayerState.NoPlayer -> {
                        musicPlayer.loadTrack(url = url, musicPlayerId = musicPlayerId, autoPlay = true)
                    }

                    is MusicPlayer.MusicPlayerState.Finished -> musicPlayer.release()
                    is MusicPlayer.MusicPlayerState.Paused -> musicPlayer.resume()
                    is MusicPlayer.MusicPlayerState.Playing -> musicPlayer.pause()
                }
            } else {
                musicPlayer.loadTrack(url = url, musicPlayerId = musicPlayerId, autoPlay = true)
            }
        }
    }
}
