/*
 * Reports playing and paused changes of the player to a callback, using PlayerStateMapFlow and
 * AnalyticsEventCollector.
 */
package evraro.app.music.post

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import evraro.app.music.MusicPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

@Composable
internal fun ListenPlayerAnalyticsEvents(
    musicPlayer: MusicPlayer,
    onMusicPlayerStateChanged: (Boolean, String) -> Unit,
) {
    LaunchedEffect(musicPlayer) {
        PlayerStateMapFlow(musicPlayer.state)
            .distinctUntilChanged()
            .filterNotNull()
            .flowOn(Dispatchers.IO)
            .collect(AnalyticsEventCollector(onMusicPlayerStateChanged))
    }
}
