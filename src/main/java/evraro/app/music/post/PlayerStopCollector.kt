/*
 * Stops the player on every navigation event it receives, whatever its kind.
 */
package evraro.app.music.post

import app.deeplink2.NavEvent
import evraro.app.music.MusicPlayer
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerStopCollector(
    private val musicPlayer: MusicPlayer,
) : FlowCollector<NavEvent> {
    override suspend fun emit(value: NavEvent) = musicPlayer.stop()
}
